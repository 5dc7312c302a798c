/*
 * Final step of returning goods to a supplier. It gets the product list as a sticky event, and the
 * supplier, ship info, goods total and basket total as intent extras. The user can apply an erase
 * amount (mlMoney) and choose one or two pay methods, and the screen then builds an order with
 * negated quantities and money for SupplySavePresenter. Three text watchers link the erase field
 * and the two amount fields, so editing one recomputes the others within goodsAmount less the
 * erase amount. Pay method state is shared by payCheckBoxes, selectedBoxes and combinedPay. The
 * submitting flag blocks repeat submits until an error or cancel callback clears it.
 */
package com.albefen.lcyg.czb.supply.activity.out;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.RoundType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivitySupplyReturnSubmitBinding;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.bean.SupplyMultiItem;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.czb.supply.fragment.SupplyMlDialogFragment;
import com.albefen.lcyg.czb.supply.fragment.SupplyOtherDataDialogFragment;
import com.albefen.lcyg.czb.supply.presenter.SupplyDetailPresenter;
import com.albefen.lcyg.czb.supply.presenter.SupplySavePresenter;
import com.albefen.lcyg.fbj.R;

import com.albefen.lcyg.czb.supply.view.SubmitView;
import com.albefen.lcyg.czb.supply.view.SupplySubmitView;

import print.PrintManager;

import ship.ShipInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.lang.JoinPoint;

/**
 * Implements SupplySubmitView and SubmitView, the view types that both presenters are built with
 * in initData.
 */
public class SupplyReturnSubmitActivity extends BaseActivity<ActivitySupplyReturnSubmitBinding> implements SupplySubmitView, SubmitView {

    private SupplySavePresenter submitPresenter;
    private SupplyDetailPresenter syncPresenter;

    private String documentNo;
    private double roundedMoney; // 抹零后的金额
    /**
     * Refund total, meaning goods money plus basket money; every pay amount and every erase cap is
     * measured against it.
     */
    private double goodsAmount;
    /**
     * Erase amount currently applied. applyRoundType sets it before writing mlMoneyEt, so the text
     * watcher can tell a change made by code from a manual edit.
     */
    private double mlMoney;
    private String comment;
    private Supplier supplier;
    private ShipInfo shipInfo;
    private List<Product> products;

    // 是否有筐
    private boolean hasBasketProduct;

    /**
     * Goods and basket totals from the intent extras. checkInput rejects a refund whose pay
     * amounts add up to less than totalBasketMoney.
     */
    private double totalMoney;
    private double totalBasketMoney;

    private boolean zeroMoney = false; // 抹零后金额为0时，支付金额可以为0
    /**
     * True while the combined checkbox is on. It makes a pay tap go to updateMultiPay instead of
     * selectSinglePay.
     */
    private boolean combinedPay = false;

    /**
     * Rule whose description is shown on eraseBtn. It falls back to BML as soon as the erase
     * amount is edited by hand.
     */
    private RoundType roundType;

    private ActivityKeyboardHelper numberKeyboard;

    /**
     * Pay checkboxes keyed by PayType ordinal. SparseArray keeps its keys sorted, so loops by
     * index visit the boxes in ordinal order.
     */
    private final SparseArray<CheckBox> payCheckBoxes = new SparseArray<>(5);
    /**
     * Chosen pay methods in order: index 0 feeds the first amount field and index 1 the second.
     * The list never holds more than two entries.
     */
    private final List<CheckBox> selectedBoxes = new ArrayList<>();

    /**
     * Products that have baskets and are not sold unpacked, shown in the basket breakdown dialog.
     */
    private final List<SupplyMultiItem> basketItems = new ArrayList<>();

    /**
     * 标记是否正在提交退货，防止重复提交
     */
    private boolean submitting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_return_submit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering delivers the sticky product list to onEventMessage, which is why this call
        // has to come before the products check below.
        EventBus.getDefault().register(this);

        // Without products there is nothing to return, so a data error dialog is shown and no pay
        // setup runs.
        if (products == null || products.isEmpty()) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        // A single product with supply baskets enabled is enough to show the goods-plus-baskets
        // breakdown.
        for (Product product : products) {
            if (NullSafe.booleanOrDefault(product.getEnableSupplyBasket(), false)) {
                hasBasketProduct = true;
                break;
            }
        }

        supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
        shipInfo = (ShipInfo) getIntent().getSerializableExtra("INFO");

        totalMoney = getIntent().getDoubleExtra("TOTAL_MONEY", 0);
        totalBasketMoney = getIntent().getDoubleExtra("TOTAL_BASKET_MONEY", 0);
        // The refund is goods money plus basket money, e.g. 100 + 20 = 120.
        goodsAmount = MoneyUtils.add(totalMoney, totalBasketMoney);
        binding.totalMoneyTv.setText(MoneyUtils.formatMoney(goodsAmount));

        // Starts with no rounding: BML keeps roundedMoney equal to goodsAmount and writes a zero
        // erase amount.
        applyRoundType(RoundType.BML);

        // The erase amount stays locked until a rounding rule is picked through
        // the erase dialog.
        binding.eraseBtn.setEnabled(true);
        binding.mlMoneyEt.setEnabled(false);

        // The breakdown label also opens the basket dialog, so it is hidden when no product has
        // baskets.
        if (hasBasketProduct) {
            binding.totalSaleMoneyTv.setText("货款" + MoneyUtils.formatMoney(totalMoney) + "+" + MoneyUtils.formatMoney(totalBasketMoney));
            binding.totalSaleMoneyTv.setVisibility(View.VISIBLE);
        } else {
            binding.totalSaleMoneyTv.setText("");
            binding.totalSaleMoneyTv.setVisibility(View.GONE);
        }

        // Clearing first keeps the list free of duplicates if initData runs again.
        basketItems.clear();
        for (Product p : products) {
            if (!p.isUnpackSale() && NullSafe.booleanOrDefault(p.getEnableSupplyBasket(), false)) {
                basketItems.add(new SupplyMultiItem(1, p));
            }
        }

        // Needs supplier from the intent, plus the checkboxes and keyboard that init() sets up.
        initPayMode();

        submitPresenter = new SupplySavePresenter(this, this);
        syncPresenter = new SupplyDetailPresenter(this, this);
    }

    /**
     * Cancelling the loading dialog ends the current submit attempt, so the OK key works again.
     */
    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        submitting = false;
    }

    @Override
    protected void init() {
        payCheckBoxes.put(PayType.XJ.ordinal(), binding.payCbxXj);
        payCheckBoxes.put(PayType.WZF.ordinal(), binding.payCbxWx);
        payCheckBoxes.put(PayType.ZFB.ordinal(), binding.payCbxAli);
        payCheckBoxes.put(PayType.YLK.ordinal(), binding.payCbxUni);
        payCheckBoxes.put(PayType.SZ.ordinal(), binding.payCbxSz);

        numberKeyboard = new ActivityKeyboardHelper(this, false);
        numberKeyboard.attachEditText(binding.payMoneyEt1);
        // The OK key is the only path to submitReturn. submitting is set before validation and
        // cleared again if validation fails. After a submit, onItemRemoved, onMessage or
        // onLoadingCancelled clear it. A success leaves it set, so further presses do nothing.
        numberKeyboard.setOnOkClick(() -> {
            if (submitting) {
                return;
            }
            submitting = true;
            if (checkInput()) {
                submitReturn();
            } else {
                submitting = false;
            }
        });

        // The first amount can only be typed in combined mode with two methods. Otherwise code
        // fills it in, so the keyboard is detached.
        binding.payMoneyEt1.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!combinedPay) {
                    numberKeyboard.detach();
                } else if (selectedBoxes.size() == 1) {
                    numberKeyboard.detach();
                } else {
                    numberKeyboard.attachEditTextWithFocus(binding.payMoneyEt1, true);
                }
            }
        });
        binding.payMoneyEt1.addTextChangedListener(primaryWatcher);
        // The second amount and the erase amount always get the keypad on focus; mlMoneyEt can
        // only take focus after the erase dialog enables it.
        binding.payMoneyEt2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                numberKeyboard.attachEditTextWithFocus(binding.payMoneyEt2, true);
            }
        });
        binding.payMoneyEt2.addTextChangedListener(secondaryWatcher);
        binding.mlMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                numberKeyboard.attachEditTextWithFocus(binding.mlMoneyEt, true);
            }
        });
        // Pay selection is driven by clicks. A CheckBox toggles before its click listener runs, so
        // the handlers see the new checked state.
        binding.payCbxXj.setOnClickListener(this::onViewClicked);
        binding.payCbxWx.setOnClickListener(this::onViewClicked);
        binding.payCbxUni.setOnClickListener(this::onViewClicked);
        binding.payCbxSz.setOnClickListener(this::onViewClicked);
        binding.payCbxAli.setOnClickListener(this::onViewClicked);

        binding.basketLayout.setVisibility(View.GONE);
    }

    /**
     * Turning combined pay on keeps only the first checked method (lowest PayType ordinal) and
     * locks both amounts until updateMultiPay adds a second method. Turning it off checks
     * selectedBoxes' first method again, alone, and restores the full refund as the first amount.
     * Both branches read selectedBoxes.get(0), so at least one method has to be selected.
     */
    @OnCheckedChanged(R.id.pay_cbx_zh)
    public void onCheckChanged(boolean checked) {
        binding.payMoneyTv2.setText("");
        binding.payMoneyTv2.setHint("");
        clearInputFocus();
        if (checked) {
            combinedPay = true;
            // 只保留一个已选的支付方式
            selectedBoxes.clear();
            for (int i = 0; i < payCheckBoxes.size(); i++) {
                CheckBox checkBox = payCheckBoxes.valueAt(i);
                if (checkBox.isChecked()) {
                    selectedBoxes.add(checkBox);
                    break;
                }
            }
            binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
            binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
            // An empty first amount becomes 0, so checkInput can parse it.
            binding.payMoneyEt1.setText(StringUtils.defaultIfEmpty(binding.payMoneyEt1.getText().toString(), "0"));
            numberKeyboard.detach();
            binding.payMoneyEt1.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payTipTv.setVisibility(View.VISIBLE);
        } else {
            combinedPay = false;
            binding.payMoneyEt2.setText("");
            binding.payMoneyLayout.setVisibility(View.GONE);
            binding.payTipTv.setVisibility(View.GONE);
            // 清除组合支付信息，恢复单一支付方式
            for (int i = 0; i < payCheckBoxes.size(); i++) {
                CheckBox checkBox = payCheckBoxes.valueAt(i);
                if (checkBox.getId() == selectedBoxes.get(0).getId()) {
                    checkBox.setChecked(true);
                    binding.payMoneyTv1.setText(checkBox.getText());
                    binding.payMoneyTv1.setHint(checkBox.getHint());
                    binding.payMoneyEt1.setText(MoneyUtils.formatMoney(goodsAmount));
                } else {
                    checkBox.setChecked(false);
                }
            }
            selectedBoxes.clear();
            binding.payMoneyEt1.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            numberKeyboard.detach();
        }
    }

    public void onBasketData(List<BasketItem> items, double totalAmount) {

    }

    /**
     * Keeps the returned document number for printing, then asks syncPresenter for the saved order
     * by its id.
     */
    @Override
    public void onSubmitSuccess(SupplyOrder supplyOrder, String no) {
        documentNo = no;

        syncPresenter.fetchSupply(supplyOrder.getId());
    }

    public void onSaveFailure(SupplyOrder order, String message) {

    }

    /**
     * The success dialog can only be closed with OK. The insertState preference decides whether OK
     * clears the products and reopens SupplyReturnActivity or goes back to MainActivity. Printing
     * starts right away, not on OK.
     */
    @Override
    public void showSupplyDetail(SupplyOrder supplyOrder) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("退货成功")
                .positiveText("确定")
                .onPositive((dialog1, which) -> {
                    if (ConfigPrefs.getBoolean2("insertState", false)) {
                        EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                        ActivityNavigator.startActivityClearTop(this, SupplyReturnActivity.class);
                    } else {
                        EventBus.getDefault().post(EventType.EVENT_BACK_SALES);
                        ActivityNavigator.startActivityClearTop(this, MainActivity.class);
                    }
                })
                .cancelable(false)
                .build();
        dialog.show();

        PrintManager.getInstance().printSupply(supplyOrder, documentNo, DocumentMode.NORMAL);
    }

    /**
     * Error path for a save. submitting is reset so the user can retry. The three sync error codes
     * get a blocking dialog that clears every product and restarts the return screen. Any other
     * code just shows its message.
     */
    @Override
    public void onItemRemoved(ApiResponse response) {
        submitting = false;

        ErrorCode code = ErrorCode.of(response.getCode());
        if (code == ErrorCode.SYNC_OUT_ERROR
                || code == ErrorCode.SYNC_OUT_STATE_ERROR
                || code == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("操作失败 请重新操作")
                    .positiveText("确定")
                    .onPositive((d, which) -> {
                        EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR); // 清空所有商品
                        ActivityNavigator.startActivityClearTop(this, SupplyReturnActivity.class);
                    })
                    .cancelable(false)
                    .build();
            dialog.show();
        } else {
            showError(response.getMessage());
        }
    }

    /**
     * A message callback also ends the submit attempt.
     */
    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        submitting = false;
    }

    @OnClick({R.id.erase_btn, R.id.total_sale_money_tv, R.id.comment_tv})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.comment_tv:
                showCommentDialog();
                break;
            // Focus is cleared before the erase dialog opens, so no amount field keeps the keypad.
            case R.id.erase_btn:
                clearInputFocus();
                showChangeDialog();
                break;
            // The breakdown label opens the basket dialog with basketItems.
            case R.id.total_sale_money_tv:
                SupplyOtherDataDialogFragment dialogFragment = SupplyOtherDataDialogFragment.newInstanceJh(basketItems, false);
                SafeDialogUtils.showActivityDialog(this, dialogFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Static forwarder that calls onClicked on the given activity; the join point argument is not
     * used.
     */
    static final void onClicked_aroundBody0(SupplyReturnSubmitActivity activity, View v, JoinPoint joinPoint) {
        activity.onClicked(v);
    }

    /**
     * Pairs with the register call in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky subscription: a product list posted before this screen opened is still delivered when
     * initData registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(List<Product> products) {
        this.products = products;
    }

    /**
     * Runs on every change to mlMoneyEt, whether typed or written by applyRoundType. The erase
     * amount is capped the same way as in applyRoundType. The first amount is then refilled from
     * goodsAmount and the new erase amount, which in turn triggers primaryWatcher.
     */
    @OnTextChanged(value = R.id.ml_money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMlMoneyEtChanged(Editable editable) {
        DecimalInputHelper.filterTwoDecimals(editable);

        double mlMoney = StringUtils.parseDoubleOrDefault(editable.toString(), 0.0);
        // This uses the same cap as applyRoundType. With goods 100 and baskets 20, the refund is 120,
        // so anything typed above 100 is rewritten to 100.
        double max = Math.min(totalMoney, goodsAmount);
        if (max < 0) {
            max = Math.max(totalMoney, goodsAmount);
        }
        if (mlMoney > max) {
            editable.replace(0, editable.length(), MoneyUtils.formatMoney(max));
            binding.mlMoneyEt.setSelection(editable.length());
            mlMoney = max;
        }

        binding.payMoneyEt1.setText(MoneyUtils.formatRemainder(goodsAmount, mlMoney));

        // A value different from the stored field can only come from a manual edit, because
        // applyRoundType stores the field before setting the text. Such an edit, or an empty
        // field, drops the rule back to BML. For example, picking MJF on 123.47 and then replacing
        // 0.47 with 1 relabels eraseBtn with BML's description.
        if (editable.length() == 0 || this.mlMoney != mlMoney) {
            if (this.roundType != RoundType.BML) {
                this.roundType = RoundType.BML;
                showRoundDesc();
            }
        }
        this.mlMoney = mlMoney;
        // With goods 100 and an erase of 0.5, roundedMoney is 99.5. It reaches 0 only when the
        // whole refund is erased, and that lets checkInput accept a payment of 0.
        this.roundedMoney = MoneyUtils.subtract(Double.valueOf(goodsAmount), Double.valueOf(mlMoney));
        this.zeroMoney = roundedMoney == 0;
    }

    /**
     * 支付方式点击事件
     */
    public void onViewClicked(View view) {
        clearInputFocus();
        // The combined flag decides whether a tap adds a second method or replaces the single one.
        if (combinedPay) {
            updateMultiPay((CheckBox) view, view.getId());
        } else {
            selectSinglePay(view.getId());
        }
    }

    /**
     * 单一支付方式处理
     */
    private void selectSinglePay(int viewId) {
        // Works like a radio group over the five boxes. The tapped box is checked and every other
        // box unchecked, so tapping the current method leaves it checked.
        CheckBox checkedBox = null;
        for (int i = 0; i < payCheckBoxes.size(); i++) {
            CheckBox checkBox = payCheckBoxes.valueAt(i);
            if (checkBox.getId() == viewId) {
                checkBox.setChecked(true);
                checkedBox = checkBox;
            } else {
                checkBox.setChecked(false);
            }
        }
        binding.payMoneyLayout.setVisibility(View.GONE);
        if (checkedBox != null) {
            selectedBoxes.clear();
            selectedBoxes.add(checkedBox);
            binding.payMoneyTv1.setText(checkedBox.getText().toString());
            binding.payMoneyTv1.setHint(checkedBox.getHint());
        }

        // Resets the amount to goodsAmount; primaryWatcher then caps it at goodsAmount less the
        // erase amount read from mlMoneyEt.
        binding.payMoneyEt1.setText(MoneyUtils.formatMoney(goodsAmount));
        binding.payMoneyEt1.setEnabled(false);
        numberKeyboard.detach();
    }

    /**
     * 多种支付方式处理
     */
    private void updateMultiPay(CheckBox curCheckBox, int viewId) {
        // Keeps at most two methods. A new tap fills slot 0 or slot 1. With both filled, it
        // replaces slot 1 and unchecks the old second box. For example, with XJ and WZF chosen,
        // tapping ZFB unchecks WZF and leaves XJ plus ZFB.
        if (curCheckBox.isChecked()) {
            if (selectedBoxes.size() == 0) {
                selectedBoxes.add(0, curCheckBox);
            } else if (selectedBoxes.size() == 1) {
                selectedBoxes.add(1, curCheckBox);
            } else if (selectedBoxes.size() == 2) {
                selectedBoxes.get(1).setChecked(false);
                selectedBoxes.set(1, curCheckBox);
            }
        } else {
            // Tapping a chosen method unchecks it, so it is checked again here. A method leaves
            // the pair only by being replaced, or when combined pay is switched off.
            for (int i = 0; i < selectedBoxes.size(); i++) {
                if (selectedBoxes.get(i).getId() == viewId) {
                    selectedBoxes.get(i).setChecked(true);
                }
            }
        }

        binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
        binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
        binding.payMoneyEt1.setText(StringUtils.defaultIfEmpty(binding.payMoneyEt1.getText().toString(), "0"));

        // With two methods both amounts become editable and the keypad moves to the second one;
        // with one method the first amount is locked again.
        if (selectedBoxes.size() > 1) {
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payMoneyTv2.setText(selectedBoxes.get(1).getText());
            binding.payMoneyTv2.setHint(selectedBoxes.get(1).getHint());
            binding.payMoneyEt2.setText(StringUtils.defaultIfEmpty(binding.payMoneyEt2.getText().toString(), "0"));

            binding.payMoneyEt1.setEnabled(true);
            binding.payMoneyEt2.setEnabled(true);

            numberKeyboard.attachEditTextWithFocus(binding.payMoneyEt2, true);
        } else {
            binding.payMoneyEt1.setEnabled(false);
            numberKeyboard.detach();
            binding.payMoneyLayout.setVisibility(View.GONE);
        }

        binding.payTipTv.setVisibility(View.GONE);
    }

    private void initPayMode() {
        // SZ stays usable only when the supplier code is not "0000" and SUPPLIER_SQ is granted;
        // otherwise selectDefaultPay disables it.
        if (!"0000".equals(supplier.getSupplierCode()) && PermissionChecker.checkPermission(false, PermissionType.SUPPLIER_SQ)) {
            if (supplier.getAccountBalance() > 0) { // 余额大于0时默认选中SZ，否则选中WZF
                selectPayMode(PayType.SZ);
            } else {
                selectPayMode(PayType.WZF);
            }
        } else {
            selectDefaultPay();
        }
    }

    private void selectDefaultPay() {
        // The SZ box is disabled so it cannot be picked. WZF becomes the only selected method,
        // with the full refund as its amount.
        payCheckBoxes.get(PayType.SZ.ordinal()).setEnabled(false);
        payCheckBoxes.get(PayType.WZF.ordinal()).setChecked(true);

        selectedBoxes.add(payCheckBoxes.get(PayType.WZF.ordinal()));

        binding.payMoneyTv1.setText(payCheckBoxes.get(PayType.WZF.ordinal()).getText());
        binding.payMoneyTv1.setHint(payCheckBoxes.get(PayType.WZF.ordinal()).getHint());
        binding.payMoneyEt1.setText(MoneyUtils.formatMoney(goodsAmount));

        binding.payMoneyEt1.setEnabled(false);
        numberKeyboard.detach();
    }

    private void applyRoundType(RoundType type) {
        // Each rule floors the refund to a step. With goods 123.47, MF gives 123.4, MJF gives 123,
        // MYJF and MWYJF give 120, and MSYJF gives 100. That makes mlMoney 0.07, 0.47, 3.47, 3.47
        // or 23.47. BML erases nothing.
        roundType = type;

        showRoundDesc();
        switch (type) {
            case MF:
                // Building the BigDecimal from the string form keeps 123.47 exact, so truncating
                // to one decimal gives 123.4 without binary rounding errors.
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(goodsAmount));
                bigDecimal = bigDecimal.setScale(1, RoundingMode.DOWN);
                roundedMoney = bigDecimal.doubleValue();
                break;
            case MJF:
                roundedMoney = Math.floor(goodsAmount);
                break;
            case MYJF:
                roundedMoney = Math.floor(goodsAmount / 10) * 10;
                break;
            case MWYJF:
                roundedMoney = Math.floor(goodsAmount / 5) * 5;
                break;
            case MSYJF:
                roundedMoney = Math.floor(goodsAmount / 100) * 100;
                break;
            case BML:
                roundedMoney = goodsAmount;
                break;
            default:
                break;
        }
        // Stored before the text is set, so onMlMoneyEtChanged sees an unchanged value and keeps
        // the chosen rule.
        mlMoney = MoneyUtils.subtract(goodsAmount, roundedMoney);
        // The erase amount is capped at the smaller of totalMoney and goodsAmount. If that is
        // negative (goods -30, baskets 10, refund -20), the larger one (-20) is the cap instead.
        double max = Math.min(totalMoney, goodsAmount);
        if (max < 0) {
            max = Math.max(totalMoney, goodsAmount);
        }
        if (mlMoney > max) {
            mlMoney = max;
        }
        // 设置文本会触发 onMlMoneyEtChanged，并更新 roundedMoney
        binding.mlMoneyEt.setText(MoneyUtils.formatMoney(mlMoney));
        // Read after the watcher has recomputed roundedMoney from the erase amount, which may have
        // been capped.
        zeroMoney = roundedMoney == 0;
    }

    /**
     * 选择支付方式，因为CheckBox可多选的，手动模拟选中单选
     */
    private void selectPayMode(PayType payType) {
        // Adds to the list without clearing it. It is called once, from initPayMode, while
        // selectedBoxes is still empty, so the list ends with one entry.
        payCheckBoxes.get(payType.ordinal()).setChecked(true);

        binding.payMoneyTv1.setText(payCheckBoxes.get(payType.ordinal()).getText());
        binding.payMoneyTv1.setHint(payCheckBoxes.get(payType.ordinal()).getHint());
        binding.payMoneyEt1.setText(MoneyUtils.formatMoney(goodsAmount));

        selectedBoxes.add(payCheckBoxes.get(payType.ordinal()));

        binding.payMoneyEt1.setEnabled(false);
        numberKeyboard.detach();
    }

    private void showRoundDesc() {
        binding.eraseBtn.setText(roundType.getDesc());
    }

    private void showCommentDialog() {
        // alwaysCallInputCallback stores comment on every keystroke, up to 30 characters. Cancel
        // sets comment to null. Any dismissal restyles commentTv from the current comment.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog1, which) -> comment = null)
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", comment, (dialog1, input) -> comment = input.toString())
                .dismissListener(dialog1 -> CommonUtils.applyArrowStyle(this, comment, binding.commentTv))
                .build();

        dialog.show();
    }

    private void showChangeDialog() {
        SupplyMlDialogFragment dialogFragment = SupplyMlDialogFragment.newInstance();
        // Only the chosen rule is used: applyRoundType recomputes the erase amount, and then the
        // field is unlocked for manual edits with the keypad on it.
        dialogFragment.setOnMlTypeSelectListener((resultMoney, roundType1) -> {
            applyRoundType(roundType1);
            binding.mlMoneyEt.setEnabled(true);

            // 重新打开键盘
            numberKeyboard.attachEditTextWithFocus(binding.mlMoneyEt, true);
        });
        SafeDialogUtils.showActivityDialog(this, dialogFragment);
    }

    /**
     * 检查用户提交的退货单数据
     */
    private boolean checkInput() {
        // Pay mode codes come from the labels' hints, which are copied from the checkbox hints on
        // each selection, and are turned into display text for the messages.
        String payMode1 = binding.payMoneyTv1.getHint().toString();
        String payModeText1 = CommonUtils.getPayModeText(payMode1);
        Double money1 = StringUtils.parseDoubleOrNull(binding.payMoneyEt1.getText().toString(), null);
        if (money1 == null) {
            showToast(payModeText1 + "金额不能为空");
            return false;
        }
        // A first amount of 0 is accepted only when the whole refund was erased (zeroMoney).
        if (money1 == 0 && !zeroMoney) {
            showToast(payModeText1 + "金额不能为0");
            return false;
        }

        Double money2 = StringUtils.parseDoubleOrNull(binding.payMoneyEt2.getText().toString(), null);
        if (combinedPay) {
            // Combined pay needs exactly two methods and a second amount that is neither empty nor
            // 0.
            if (selectedBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            }
            String payMode2 = binding.payMoneyTv2.getHint().toString();
            String payModeText2 = CommonUtils.getPayModeText(payMode2);
            if (money2 == null) {
                showToast(payModeText2 + "金额不能为空");
                return false;
            } else if (money2 == 0) {
                showToast(payModeText2 + "金额不能为0");
                return false;
            }
        }

        double totalAmount = MoneyUtils.add(money1, money2);
        // For example, with basket money of 20 a single amount of 15 fails, since the refund must
        // at least cover the baskets.
        if (totalAmount < totalBasketMoney) {
            showToast("退款金额不能小于退筐金额");
            return false;
        }

        return true;
    }

    private void submitReturn() {
        // Builds a JT order in which counts, weights, basket counts, mlMoney and pay amounts are
        // negated, while prices stay positive. Returning 3 units at 5.0 gives productCount -3 and
        // supplyPrice 5.0. supplier and shipInfo must be non-null here.
        SupplyOrder supplyOrder = new SupplyOrder();
        supplyOrder.setDocumentType(BillType.JT.name());
        supplyOrder.setSupplierId(supplier.getId());
        supplyOrder.setShipId(shipInfo.getId());
        supplyOrder.setCarNo(shipInfo.getCarNo());
        supplyOrder.setShipCarPhone(shipInfo.getMobilePhone());
        supplyOrder.setDescription(comment);

        List<SupplyProductItem> items = new ArrayList<>();
        for (Product product : products) {
            SupplyProductItem item = new SupplyProductItem();
            item.setProductId(product.getId());
            item.setSupplyMode(product.getSupplyMode());

            // Package weight is sent only for products whose supply mode is PACKAGE; a missing
            // mode counts as 0.
            if (NullSafe.intOrDefault(product.getSupplyMode(), 0) == PackagingType.PACKAGE.getV()) {
                item.setPackageWeight(product.getPackageWeight());
            }

            item.setProductCount(-NullSafe.doubleOrZero(product.getTempSupplyCount()));
            item.setSupplyWeight(-NullSafe.doubleOrZero(product.getTempSupplyWeight()));
            item.setSupplyPrice(NullSafe.doubleOrZero(product.getTempSupplyPrice()));

            // Basket type, count and unit price are filled in only for basket-enabled products.
            if (NullSafe.booleanOrDefault(product.getEnableSupplyBasket(), false)) {
                item.setBasketTypeId(product.getSupplyBasketTypeId());
                item.setBasketCount(-product.getBasketCount());
                item.setUnitBasketPrice(product.getUnitSupplyBasketPrice());
            }

            items.add(item);
        }

        supplyOrder.setMlMoney(-mlMoney);
        supplyOrder.setState(OrderStatus.NORMAL.code());
        supplyOrder.setProductList(items);

        List<PayRecord> payRecordList = new ArrayList<>();
        // The first pay record is always sent. The second is sent only in combined mode with a
        // non-zero amount. Both carry negated amounts, so 112.5 paid back becomes -112.5.
        PayRecord payRecord = new PayRecord();
        payRecord.setPayMode(binding.payMoneyTv1.getHint().toString());
        double money1 = StringUtils.parseDoubleOrDefault(binding.payMoneyEt1.getText().toString(), 0.0);
        payRecord.setMoney(-money1);
        payRecordList.add(payRecord);

        if (combinedPay) {
            double money2 = StringUtils.parseDoubleOrDefault(binding.payMoneyEt2.getText().toString(), 0.0);
            if (money2 != 0) {
                PayRecord payRecord2 = new PayRecord();
                payRecord2.setPayMode(binding.payMoneyTv2.getHint().toString());
                payRecord2.setMoney(-money2);
                payRecordList.add(payRecord2);
            }
        }
        supplyOrder.setPayList(payRecordList);
        // submitting stays true here; the error and cancel callbacks above clear it.
        submitPresenter.saveSupply(supplyOrder);
    }

    /**
     * 清除EditText焦点
     */
    private void clearInputFocus() {
        binding.mlMoneyEt.clearFocus();
        binding.payMoneyEt1.clearFocus();
        binding.payMoneyEt2.clearFocus();
    }

    /**
     * Caps the first amount at goodsAmount less the erase amount read from mlMoneyEt. With a
     * refund of 120 and an erase of 3.47, a typed 200 becomes 116.53. In combined mode with two
     * methods, the second amount is then refilled by formatRemainder from that cap and the first
     * amount.
     */
    private final TextWatcher primaryWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            DecimalInputHelper.filterTwoDecimals(s);

            double mlMoney = StringUtils.parseDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0.0);
            double maxMoney = MoneyUtils.subtract(goodsAmount, mlMoney);
            double money1 = StringUtils.parseDoubleOrDefault(s.toString(), 0.0);
            if (money1 > maxMoney) {
                s.replace(0, s.length(), MoneyUtils.formatMoney(maxMoney));
                binding.payMoneyEt1.setSelection(s.length());
                money1 = maxMoney;
            }

            // 自动计算第二种支付金额
            if (combinedPay && selectedBoxes.size() > 1) {
                // The other watcher is detached while writing, so the two watchers do not keep
                // setting each other's text in a loop.
                binding.payMoneyEt2.removeTextChangedListener(secondaryWatcher);
                binding.payMoneyEt2.setText(MoneyUtils.formatRemainder(maxMoney, money1));
                binding.payMoneyEt2.addTextChangedListener(secondaryWatcher);
            }
        }
    };

    /**
     * Works like primaryWatcher for the second amount, but it rewrites the first amount without
     * checking combinedPay. Clearing payMoneyEt2 when combined pay is switched off therefore also
     * rewrites the first amount, before onCheckChanged sets it to goodsAmount.
     */
    private final TextWatcher secondaryWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            DecimalInputHelper.filterTwoDecimals(s);

            double mlMoney = StringUtils.parseDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0.0);
            double maxMoney = MoneyUtils.subtract(goodsAmount, mlMoney);
            double money2 = StringUtils.parseDoubleOrDefault(s.toString(), 0.0);
            if (money2 > maxMoney) {
                s.replace(0, s.length(), MoneyUtils.formatMoney(maxMoney));
                binding.payMoneyEt2.setSelection(s.length());
                money2 = maxMoney;
            }

            // 自动计算第一种支付金额
            binding.payMoneyEt1.removeTextChangedListener(primaryWatcher);
            binding.payMoneyEt1.setText(MoneyUtils.formatRemainder(maxMoney, money2));
            binding.payMoneyEt1.addTextChangedListener(primaryWatcher);
        }
    };
}
