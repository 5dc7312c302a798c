/*
 * Settles a sales return. The product list arrives as a sticky EventBus event and the goods and
 * basket totals arrive as intent extras. From these the screen works out the refund after
 * rounding, lets the user refund through one or two pay modes, and submits a SaleRecord in which
 * counts, weights and paid money are negated. Setting the discount field fires onMlMoneyEtChanged,
 * which fills the first refund amount and remainder. The keypad's OK key validates and submits,
 * guarded by submitting. onSaleSubmitted then loads the saved record, and showSaleDetail prints it
 * and navigates away. initPayMode needs payBoxes and numberKeyboard from init to exist first.
 */
package com.albefen.lcyg.czb.sale.activity.in;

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
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.RoundType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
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
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.databinding.ActivitySaleReturnSubmitBinding;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleListItem;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleDescDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleMlDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleOtherDataDialogFragment;
import com.albefen.lcyg.czb.sale.presenter.SaleDetailPresenter;
import com.albefen.lcyg.czb.sale.presenter.SaleEditPresenter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantConfigDao;
import print.PrintManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.albefen.lcyg.czb.sale.view.DetailView;
import com.albefen.lcyg.czb.sale.view.SaleEditView;

/**
 * 销售退货结算界面
 * <p>
 * 处理退货商品的退款方式、退款金额及抹零，提交的金额与数量以负数记录。
 */
public class SaleReturnSubmitActivity extends BaseActivity<ActivitySaleReturnSubmitBinding>
        implements SaleEditView, DetailView {

    /** 退款结算商品列表 */
    private List<Product> products;

    /**
     * Member the refund is for, read from the "VIP" extra. Its code, credit flag and account
     * balance choose the starting pay mode, and its id and store id go into the submitted record.
     */
    private Vip vip;

    /** 退货货款金额 */
    private double totalMoney;

    /** 退款总金额（货款加退筐金额） */
    private double payableMoney;

    /**
     * True when at least one product has baskets enabled. Its only effect is to show the "goods +
     * basket" breakdown label in initData.
     */
    private boolean hasBasket;

    /** 退货总篮数计费金额 */
    private double totalBasketMoney;

    /** 抹零金额 */
    private double mlMoney;

    /** 抹零方式 */
    private RoundType discountType;

    /** 备注 */
    private String description;

    /** 提交返回的账户余额 */
    private String balanceText;

    /** 抹零后的应退金额 */
    private double remainder;

    /**
     * Set by onMlMoneyEtChanged when rounding leaves exactly 0 to refund. Only then does
     * validateInput accept a first amount of 0.
     */
    private boolean zeroAllowed = false;

    /**
     * Follows the combo checkbox. While true, two pay boxes may be selected, the second amount
     * panel is shown, and a nonzero second amount becomes a second PayRecord.
     */
    private boolean combinedPay = false;

    /*     按支付方式序号存放的支付复选框     */
    private final SparseArray<CheckBox> payBoxes = new SparseArray<>(5);

    /**
     * Numeric keypad shared by the three amount fields. Its OK key starts validation and
     * submission. It is detached whenever the first amount field is not meant to be typed into.
     */
    private ActivityKeyboardHelper numberKeyboard;

    /**
     * Sends the built SaleRecord. Success comes back through onSaleSubmitted and failures through
     * onItemRemoved, onMessage or onLoadingCancelled, each of which clears submitting.
     */
    private SaleEditPresenter submitPresenter;

    /**
     * Loads the saved record by the id returned from submission. The result arrives in
     * showSaleDetail.
     */
    private SaleDetailPresenter detailPresenter;

    /*     当前选中的支付方式      */
    private final List<CheckBox> selectedBoxes = new ArrayList<>();

    /**
     * Basket rows for packed products with baskets enabled, rebuilt in initData. They are shown
     * with totalMoney when the total money text is tapped.
     */
    private final List<SaleListItem> returnItems = new ArrayList<>();

    /**
     * Guard against a second submission from repeated OK presses. It is raised before validation
     * and lowered again when validation fails or any failure or cancel callback arrives, so the
     * user can retry.
     */
    private boolean submitting = false;

    /**
     * 第一支付方式金额输入监听
     */
    private final TextWatcher cashWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Caps the first amount at payable minus discount. For example, payable 100.00 with
        // discount 0.50 gives a max of 99.50, so typing 120 is rewritten to 99.50 and the cursor
        // moves to the end.
        @Override
        public void afterTextChanged(Editable editable) {
            DecimalInputHelper.filterTwoDecimals(editable);
            // The discount is re-read from the field's text, so an empty or unparsable field
            // counts as 0.
            double ml = StringUtils.toDoubleOrDefault(binding.saleDiscountMoneyEt.getText().toString(), 0d);
            double max = MoneyUtils.subtract(payableMoney, ml);
            double amount = StringUtils.toDoubleOrDefault(editable.toString(), 0d);
            if (amount > max) {
                amount = max;
                // Replacing the text re-enters this watcher. The nested call sees the already
                // capped value, so it does not replace again.
                editable.replace(0, editable.length(), MoneyUtils.formatMoney(amount));
                binding.cashRpMoneyEt.setSelection(editable.length());
            }
            // Only with two boxes selected is there a second field to balance. That field is
            // refilled from max and this amount through formatMoneyPair.
            if (combinedPay && selectedBoxes.size() > 1) {
                /*   移除另一个监听器防止循环触发   */
                binding.rePayMoneyEt.removeTextChangedListener(comboWatcher);
                binding.rePayMoneyEt.setText(MoneyUtils.formatMoneyPair(max, amount));
                binding.rePayMoneyEt.addTextChangedListener(comboWatcher);
            }
        }
    };

    /**
     * 组合收款金额输入监听
     */
    private final TextWatcher comboWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Mirror of cashWatcher for the second amount. The second field is only enabled in
        // selectPayBox once two boxes are selected. It also fires when onCheckChanged clears this
        // field, which rewrites the first field from max and 0.
        @Override
        public void afterTextChanged(Editable editable) {
            DecimalInputHelper.filterTwoDecimals(editable);
            double ml = StringUtils.toDoubleOrDefault(binding.saleDiscountMoneyEt.getText().toString(), 0d);
            double max = MoneyUtils.subtract(payableMoney, ml);
            double amount = StringUtils.toDoubleOrDefault(editable.toString(), 0d);
            if (amount > max) {
                amount = max;
                editable.replace(0, editable.length(), MoneyUtils.formatMoney(amount));
                binding.rePayMoneyEt.setSelection(editable.length());
            }
            /*   移除另一个监听器防止循环触发   */
            binding.cashRpMoneyEt.removeTextChangedListener(cashWatcher);
            binding.cashRpMoneyEt.setText(MoneyUtils.formatMoneyPair(max, amount));
            binding.cashRpMoneyEt.addTextChangedListener(cashWatcher);
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering delivers the sticky product list to onEventMessage, so products is set
        // before the check below.
        EventBus.getDefault().register(this);
        // With no products, the data error dialog is shown and the rest is skipped, leaving both
        // presenters unset.
        if (products == null || products.isEmpty()) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        for (Product p : products) {
            if (NullSafe.booleanOrDefault(p.getEnableBasket(), false)) {
                hasBasket = true;
                break;
            }
        }
        submitPresenter = new SaleEditPresenter(this, this);
        detailPresenter = new SaleDetailPresenter(this, this);
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        totalMoney = getIntent().getDoubleExtra("TOTAL_MONEY", 0d);
        totalBasketMoney = getIntent().getDoubleExtra("TOTAL_BASKET_MONEY", 0d);
        // The refund covers goods plus baskets. For example, 80.00 goods and 12.00 baskets give
        // 92.00.
        payableMoney = MoneyUtils.add(totalMoney, totalBasketMoney);
        binding.mlMoneyTv.setText(MoneyUtils.formatMoney(payableMoney));
        if (hasBasket) {
            binding.basketMoneyTv.setText("货款" + MoneyUtils.formatMoney(totalMoney) + "+" + MoneyUtils.formatMoney(totalBasketMoney));
            binding.basketMoneyTv.setVisibility(View.VISIBLE);
        } else {
            binding.basketMoneyTv.setText("");
            binding.basketMoneyTv.setVisibility(View.GONE);
        }
        // BML takes applyDiscount's default branch, so the discount starts at 0. Writing the
        // discount field lets its listener set remainder, which the announcement at the end of
        // this method reads.
        applyDiscount(RoundType.BML);
        // Both controls stay disabled on this screen, so the rounding can only be changed through
        // the erase button's dialog.
        binding.discountModeTv.setEnabled(false);
        binding.saleDiscountMoneyEt.setEnabled(false);
        returnItems.clear();
        // Unpack-sale products never get a basket row, even when their basket flag is set.
        for (Product product : products) {
            if (!product.isUnpackSale() && NullSafe.booleanOrDefault(product.getEnableBasket(), false)) {
                returnItems.add(new SaleListItem(SaleListItem.BASKET_TYPE, product));
            }
        }
        // Pay mode is chosen only after payableMoney is known and the first amount has been
        // filled.
        initPayMode();
        // 播报应退金额
        VoiceSpeaker.getInstance().speak("金额:" + MoneyUtils.formatAmount(remainder) + "元");
    }

    /**
     * Boxes are keyed by PayType ordinal. SparseArray iterates in key order, so every "first
     * checked box" loop in this class follows ordinal order.
     */
    @Override
    protected void init() {
        payBoxes.put(PayType.XJ.ordinal(), binding.payTypeXjCb);
        payBoxes.put(PayType.WZF.ordinal(), binding.payTypeWzfCb);
        payBoxes.put(PayType.ZFB.ordinal(), binding.payTypeZfbCb);
        payBoxes.put(PayType.YLK.ordinal(), binding.payTypeYlkCb);
        payBoxes.put(PayType.SZ.ordinal(), binding.payTypeSzCb);
        /*     初始化数字键盘      */
        numberKeyboard = new ActivityKeyboardHelper(this, false);
        numberKeyboard.attachEditText(binding.cashRpMoneyEt);
        /*     退货结算键盘完成回调函数      */
        numberKeyboard.setOnOkClick(() -> {
            if (submitting) {
                return;
            }
            submitting = true;
            if (validateInput()) {
                submitSale();
            } else {
                submitting = false;
            }
        });
        binding.cashRpMoneyEt.setOnFocusChangeListener((view, hasFocus) -> {
            // The first amount only gets the keypad in combined mode with two boxes selected. In
            // every other case its value comes from the discount listener.
            if (hasFocus) {
                if (!combinedPay) {
                    numberKeyboard.detach();
                } else {
                    if (selectedBoxes.size() == 1) {
                        numberKeyboard.detach();
                    } else {
                        numberKeyboard.showKeyboard(binding.cashRpMoneyEt, true);
                    }
                }
            }
        });
        binding.cashRpMoneyEt.addTextChangedListener(cashWatcher);
        binding.rePayMoneyEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                numberKeyboard.showKeyboard(binding.rePayMoneyEt, true);
            }
        });
        binding.rePayMoneyEt.addTextChangedListener(comboWatcher);
        binding.saleDiscountMoneyEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                numberKeyboard.showKeyboard(binding.saleDiscountMoneyEt, true);
            }
        });
        // The pay checkboxes go through onViewClicked directly, not through the aspect-wrapped
        // onClicked.
        binding.payTypeSzCb.setOnClickListener(this::onViewClicked);
        binding.payTypeXjCb.setOnClickListener(this::onViewClicked);
        binding.payTypeWzfCb.setOnClickListener(this::onViewClicked);
        binding.payTypeYlkCb.setOnClickListener(this::onViewClicked);
        binding.payTypeZfbCb.setOnClickListener(this::onViewClicked);
    }

    /**
     * 选择支付方式
     */
    private void initPayMode() {
        // A member whose code equals "0000" always gets the default mode with SZ disabled. Other
        // members get the same unless both their credit flag and the VIP_SQ permission allow
        // credit.
        if ("0000".equals(vip.getVipCode())) {
            selectDefaultPay();
        } else if (!vip.getAllowCredit() || !PermissionChecker.checkPermission(false, PermissionType.VIP_SQ)) {
            /*   用户没有赊欠权限或者用户赊欠功能被禁用，使用默认收款方式     */
            selectDefaultPay();
        } else {
            // A balance of 0 or more starts on WZF. A negative balance, for example -50, starts on
            // SZ.
            if (vip.getAccountBalance() >= 0) {
                /*   账户余额不为负   */
                selectPayMode(PayType.WZF);
            } else {
                /*   账户有欠款   */
                selectPayMode(PayType.SZ);
            }
        }
    }

    /**
     * 使用默认支付方式，同时禁用SZ
     */
    private void selectDefaultPay() {
        // Disabling SZ keeps it from being picked at all. The WZF box becomes the only selection,
        // and its hint is copied into payModeTv, which validateInput and submitSale read as the
        // pay mode.
        payBoxes.get(PayType.SZ.ordinal()).setEnabled(false);
        payBoxes.get(PayType.WZF.ordinal()).setChecked(true);
        selectedBoxes.add(payBoxes.get(PayType.WZF.ordinal()));
        binding.payModeTv.setText(payBoxes.get(PayType.WZF.ordinal()).getText());
        binding.payModeTv.setHint(payBoxes.get(PayType.WZF.ordinal()).getHint());
        binding.cashRpMoneyEt.setEnabled(false);
        numberKeyboard.detach();
    }

    /**
     * 更新抹零方式
     *
     * @param discountType 抹零方式
     */
    private void applyDiscount(RoundType discountType) {
        // mlMoney is the amount taken off, payable minus rounded, so round-up modes give a
        // negative discount. For 12.34: CF gives 12.4 (-0.06), MF 12.3 (0.04), MJF 12 (0.34) and
        // CJF 13 (-0.66). For 123.45: MYJF gives 120, CYJF 130, MWYJF 120 and MSYJF 100. showText
        // ends up true only when a round-up mode actually changed the amount.
        this.discountType = discountType;
        updateDiscountLabel();
        double rounded = payableMoney;
        boolean showText = true;
        switch (discountType) {
            case CF: {
                /*    向上凑到角   */
                if (MoneyUtils.remainder(payableMoney, 0.1) != 0.0) {
                    // Adding 0.1 and then truncating to one decimal rounds up to the next dime:
                    // 12.34 becomes 12.44 and then 12.4. Going through String.valueOf keeps
                    // BigDecimal from carrying the double's binary tail.
                    rounded = new BigDecimal(String.valueOf(payableMoney + 0.1)).
                            setScale(1, RoundingMode.DOWN).doubleValue();
                } else {
                    showText = false;
                }
                break;
            }
            case MF: {
                /*    抹去分位   */
                rounded = new BigDecimal(String.valueOf(payableMoney)).
                        setScale(1, RoundingMode.DOWN).doubleValue();
                showText = false;
                break;
            }
            case MJF: {
                /*    抹去角分位   */
                rounded = Math.floor(payableMoney);
                showText = false;
                break;
            }
            case CJF: {
                /*    向上凑整元   */
                if (MoneyUtils.remainder(payableMoney, 1.0) != 0.0) {
                    rounded = Math.floor(payableMoney + 1.0);
                } else {
                    showText = false;
                }
                break;
            }
            case MYJF: {
                /*    抹到十元   */
                rounded = Math.floor(payableMoney / 10) * 10;
                showText = false;
                break;
            }
            case CYJF: {
                /*    向上凑到十元   */
                if (MoneyUtils.remainder(payableMoney, 10.0) != 0.0) {
                    rounded = Math.floor((payableMoney + 10.0) / 10) * 10;
                } else {
                    showText = false;
                }
                break;
            }
            case MWYJF: {
                /*    抹到五元   */
                rounded = Math.floor(payableMoney / 5) * 5;
                showText = false;
                break;
            }
            case MSYJF: {
                /*    抹到百元   */
                rounded = Math.floor(payableMoney / 100) * 100;
                showText = false;
                break;
            }
            default: {
                /*    不抹零  */
                showText = false;
                rounded = payableMoney;
            }
        }
        // The cap is the smaller of goods and payable, or the larger when the smaller is negative.
        // For example, goods 80 and payable 92 cap the discount at 80, while goods -5 and payable
        // 7 cap it at 7.
        mlMoney = MoneyUtils.subtract(payableMoney, rounded);
        /*   抹零金额上限取货款与退款总额中较小者，较小者为负时取较大者   */
        double absMin = Math.min(totalMoney, payableMoney);
        if (absMin < 0.0) {
            absMin = Math.max(totalMoney, payableMoney);
        }
        if (mlMoney > absMin) {
            mlMoney = absMin;
        }
        // mlMoney is assigned before this write. The field listener then finds its parsed value
        // equal to mlMoney and keeps the chosen mode instead of falling back to BML.
        binding.saleDiscountMoneyEt.setText(MoneyUtils.formatMoney(mlMoney));
        showDiscountText(showText);
    }

    /**
     * 显示抹零文本
     *
     * @param showText 是否显示文本
     */
    private void showDiscountText(boolean showText) {
        // For round-up results the editable field is swapped for a read-only label showing the
        // amount added.
        if (showText) {
            binding.saleDiscountMoneyEt.setVisibility(View.GONE);
            binding.discountMoneyTv.setVisibility(View.VISIBLE);
            binding.discountMoneyTv.setText("\u51d1" + MoneyUtils.formatMoneyValue(mlMoney, true));
        } else {
            binding.saleDiscountMoneyEt.setVisibility(View.VISIBLE);
            binding.discountMoneyTv.setVisibility(View.GONE);
            binding.discountMoneyTv.setText(null);
        }
    }

    /**
     * 显示抹零方式弹窗
     */
    private void showChangeDialog() {
        // The rounding mode picked in the dialog is applied straight away through applyDiscount.
        SaleMlDialogFragment dialogFragment = SaleMlDialogFragment.newInstance();
        dialogFragment.setListener((dialog, discount) -> {
            applyDiscount(discount);
        });
        SafeDialogUtils.showActivityDialog(SaleReturnSubmitActivity.this, dialogFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_return_submit;
    }

    /**
     * 选择多种结算方式
     */
    @OnCheckedChanged(R.id.cbCombo)
    public void onCheckChanged(boolean isChecked) {
        /*     清除第二支付方式的内容和提示     */
        binding.rePayModeTv.setText("");
        binding.rePayModeTv.setHint("");
        // Focus is dropped first, so the focus listeners fire again the next time an amount field
        // is tapped.
        clearInputFocus();
        // When turned on, only the first checked box, in ordinal order, is kept as the first pay
        // mode. Both amount fields stay disabled until a second box is picked in selectPayBox.
        if (isChecked) {
            combinedPay = true;
            selectedBoxes.clear();
            for (int i = 0; i < payBoxes.size(); i++) {
                CheckBox checkBox = payBoxes.valueAt(i);
                if (checkBox.isChecked()) {
                    selectedBoxes.add(checkBox);
                    break;
                }
            }
            binding.payModeTv.setText(selectedBoxes.get(0).getText());
            binding.payModeTv.setHint(selectedBoxes.get(0).getHint());
            numberKeyboard.detach();
            binding.cashRpMoneyEt.setEnabled(false);
            binding.rePayMoneyEt.setEnabled(false);
            binding.rePayMoneyPanel.setVisibility(View.VISIBLE);
            binding.rePayPanel.setVisibility(View.VISIBLE);
        } else {
            // When turned off, the first entry of selectedBoxes becomes the only checked box, and
            // the list is then emptied.
            combinedPay = false;
            /*  清空组合收款金额，隐藏组合收款，只能单选   */
            binding.rePayMoneyEt.setText("");
            binding.rePayMoneyPanel.setVisibility(View.GONE);
            binding.rePayPanel.setVisibility(View.GONE);
            /*   把已选中的第一个收款选中   */
            for (int i = 0; i < payBoxes.size(); i++) {
                CheckBox checkBox = payBoxes.valueAt(i);
                if (checkBox.getId() == selectedBoxes.get(0).getId()) {
                    checkBox.setChecked(true);
                    binding.payModeTv.setText(checkBox.getText());
                    binding.payModeTv.setHint(checkBox.getHint());
                } else {
                    checkBox.setChecked(false);
                }
            }
            selectedBoxes.clear();
            binding.cashRpMoneyEt.setEnabled(false);
            binding.rePayMoneyEt.setEnabled(false);
            numberKeyboard.detach();
        }
    }

    /**
     * 点击事件的实际处理，由切面闭包调用
     */
    static final void onClicked_aroundBody0(SaleReturnSubmitActivity activity, View view, JoinPoint joinPoint) {
        // Static click handler for the four @OnClick views. It reaches the activity through its
        // first argument and runs once the aspect lets the closure proceed.
        switch (view.getId()) {
            case R.id.comment_tv: {
                activity.showCommentDialog();
                break;
            }
            case R.id.erase_btn: {
                // Without the SALE_ML permission a toast is shown and the rounding dialog never
                // opens.
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE_ML)) {
                    return;
                }
                activity.clearInputFocus();
                activity.showChangeDialog();
                break;
            }
            case R.id.title_back_btn: {
                activity.finish();
                break;
            }
            case R.id.total_sale_money_tv: {
                // Shows the goods total alongside the basket rows collected in initData.
                SafeDialogUtils.showActivityDialog(activity, SaleOtherDataDialogFragment.newInstanceForXs(activity.totalMoney, activity.returnItems, false));
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 显示备注输入弹窗
     */
    private void showCommentDialog() {
        // The dialog starts from the current note. Its callback stores the new note for submitSale
        // and restyles commentTv with it.
        SaleDescDialogFragment dialogFragment = SaleDescDialogFragment.newInstance(vip.getId(), description).
                setDescCallback((desc) -> {
                    description = desc;
                    CommonUtils.applyArrowStyle(SaleReturnSubmitActivity.this, desc, binding.commentTv);
                });
        SafeDialogUtils.showActivityDialog(this, dialogFragment);
    }

    /**
     * 清除输入框焦点
     */
    private void clearInputFocus() {
        // Each amount field's focus listener only acts when focus is gained, so clearing all three
        // lets the next tap show or detach the keypad again.
        binding.saleDiscountMoneyEt.clearFocus();
        binding.cashRpMoneyEt.clearFocus();
        binding.rePayMoneyEt.clearFocus();
    }

    /**
     * 提交退货
     */
    private void submitSale() {
        // Builds one SaleDetail per product. Quantities, weights, peel and basket counts are
        // negated, while prices and line money keep their given sign. The product id is cut at its
        // first "-", for example "P12-3" becomes "P12".
        List<SaleDetail> saleDetailList = new ArrayList<>();
        SaleDetail detail;
        for (Product product : products) {
            detail = new SaleDetail();
            if (product.getId().contains("-")) {
                detail.setProductId(product.getId().split("-")[0]);
            } else {
                detail.setProductId(product.getId());
            }
            detail.setPackageWeight(product.getPackageWeight());
            if (!product.isUnpackSale()) {
                /*    处理称重商品    */
                if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                    double netWeight;
                    if (!NullSafe.booleanOrDefault(product.getEnablePeel(), false) &&
                            !NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                        netWeight = NullSafe.doubleOrDefault(product.getTempSaleWeight(), 0d);
                    } else {
                        /*    允许输入皮重     */
                        if (NullSafe.booleanOrDefault(product.getEnablePeel(), false)) {
                            detail.setPeelFlag(true);
                            detail.setUnitPeelWeight(product.getUnitPeelWeight());
                            detail.setPeelCount(-product.getPeelCount());
                        }
                        if (NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                            detail.setPeelFlag2(true);
                            detail.setPeelWeight2(-product.getPeelWeight2());
                        }
                        netWeight = MoneyUtils.netWeight(product.getTempSaleWeight(), product.getPeelWeight(), product.getPeelWeight2());
                    }
                    detail.setProductWeight(-netWeight);
                }
                // The count is negated for every packed product, weighed ones included. A missing
                // count becomes 0.
                detail.setProductCount(-NullSafe.doubleOrDefault(product.getTempSaleCount(), 0d));
                detail.setSaleMode(product.getSaleMode());
                /*  处理篮筐      */
                if (NullSafe.booleanOrDefault(product.getEnableBasket(), false)) {
                    detail.setBasketFlag(true);
                    detail.setBasketTypeId(product.getBasketTypeId());
                    detail.setBasketCount(-product.getBasketCount());
                    detail.setUnitBasketPrice(product.getUnitBasketPrice());
                }
            } else {
                if (product.getId().contains("-")) {
                    detail.setProductId(product.getId().split("-")[0]);
                } else {
                    detail.setProductId(product.getId());
                }
                // Unpack sales send negated unpack count and weight instead of product count and
                // weight, with missing values sent as 0.
                detail.setUnpackCount(-NullSafe.doubleOrDefault(product.getTempUnpackCount(), 0d));
                detail.setUnpackWeight(-NullSafe.doubleOrDefault(product.getTempUnpackWeight(), 0d));
                detail.setUnpackFlag(true);
                detail.setUnpackMode(product.getUnpackMode());
            }
            // Price and line total come from the temp fields unchanged, so only quantities carry
            // the return sign.
            detail.setProductPrice(product.getTempSalePrice());
            detail.setSaleMoney(product.getTempTotalPrice());
            saleDetailList.add(detail);
        }
        SaleRecord saleRecord = new SaleRecord();
        // The XT type together with negative amounts marks the record as a return.
        saleRecord.setDocumentType(BillType.XT.name());
        saleRecord.setVipId(vip.getId());
        if (vip.getVipStore() != null) {
            saleRecord.setVipStoreId(vip.getVipStore().getId());
        }
        // The discount is negated like the money fields: 0.04 is sent as -0.04, and a round-up of
        // -0.66 is sent as 0.66.
        saleRecord.setMlMoney(-mlMoney);
        List<PayRecord> payRecords = new ArrayList<>();
        PayRecord firstPay = new PayRecord();
        // The hint of payModeTv, not its text, is sent as the pay mode. Every selection path copies the
        // checkbox hint into it.
        firstPay.setPayMode(binding.payModeTv.getHint().toString());
        // The first amount is always sent, negated. An empty field sends 0.
        firstPay.setMoney(-StringUtils.toDoubleOrDefault(binding.cashRpMoneyEt.getText().toString(), 0d));
        payRecords.add(firstPay);
        // A second PayRecord is added only in combined mode with a nonzero second amount.
        if (combinedPay) {
            double money = StringUtils.toDoubleOrDefault(binding.rePayMoneyEt.getText().toString(), 0d);
            if (money != 0d) {
                PayRecord secondPay = new PayRecord();
                secondPay.setPayMode(binding.rePayModeTv.getHint().toString());
                secondPay.setMoney(-money);
                payRecords.add(secondPay);
            }
        }
        saleRecord.setPayList(payRecords);
        saleRecord.setProductList(saleDetailList);
        saleRecord.setDescription(description);
        saleRecord.setState(OrderStatus.NORMAL.code());
        // Only the record is sent; the second argument is null.
        submitPresenter.submitSale(saleRecord, null);
    }

    @Override
    public void onSaleSubmitted(SaleRecord record, String balance) {
        // The balance string is kept until the full record comes back, so showSaleDetail can
        // print and store it. Non-numeric text becomes a null balance.
        balanceText = balance;
        // The full record is fetched by the returned id so printing and the completion dialog work
        // on the stored version.
        detailPresenter.loadSale(record.getId());
    }

    /**
     * 指定支付方式被选中
     *
     * @param payType 支付方式枚举
     */
    private void selectPayMode(PayType payType) {
        // Unlike selectDefaultPay, this leaves SZ enabled. It adds the box without clearing
        // selectedBoxes, so it is only called while the list is empty.
        payBoxes.get(payType.ordinal()).setChecked(true);
        binding.payModeTv.setText(payBoxes.get(payType.ordinal()).getText());
        binding.payModeTv.setHint(payBoxes.get(payType.ordinal()).getHint());
        selectedBoxes.add(payBoxes.get(payType.ordinal()));
        binding.cashRpMoneyEt.setEnabled(false);
        numberKeyboard.detach();
    }

    /**
     * 校验输入信息
     */
    private boolean validateInput() {
        // The first amount must parse, and it may be 0 only when zeroAllowed. In combined mode
        // exactly two boxes must be selected and the second amount must be present and nonzero.
        // Finally, the two amounts together may not fall below the basket money: basket 12.00
        // against a refund of 10.00 is rejected.
        String selectName = CommonUtils.getPayModeText(binding.payModeTv.getHint().toString());
        Double money = StringUtils.toDoubleOrNull(binding.cashRpMoneyEt.getText().toString(), null);
        if (money == null) {
            showToast(selectName + "金额不能为空");
            return false;
        } else if (money == 0d && !zeroAllowed) {
            showToast(selectName + "金额不能为0");
            return false;
        }
        final Double money2 = StringUtils.toDoubleOrNull(binding.rePayMoneyEt.getText().toString(), null);
        if (combinedPay) {
            if (selectedBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            }
            String selectName2 = CommonUtils.getPayModeText(binding.rePayModeTv.getHint().toString());
            if (money2 == null) {
                showToast(selectName2 + "金额不能为空");
                return false;
            } else if (money2 == 0d) {
                showToast(selectName2 + "金额不能为0");
                return false;
            }
        }
        Double combineMoney = MoneyUtils.add(money, money2);
        if (combineMoney < totalBasketMoney) {
            showToast("退款金额不能小于退筐金额");
            return false;
        }
        return true;
    }

    @Override
    public void showSaleDetail(SaleRecord saleRecord) {
        saleRecord.setAccountBalance(StringUtils.toDoubleOrNull(balanceText, null));
        // The raw balance text is printed as received, while the record holds its parsed form.
        PrintManager.getInstance().printSale(saleRecord, balanceText, DocumentMode.NORMAL);
        // Tenant setting ACTION_AFTER_XS, read with "1" as the default, picks the completion
        // dialog. Any other value gives a plain confirmation. Both exits post an event and clear
        // the stack back to SaleReturnActivity when the "insertState" preference is set, or to
        // MainActivity otherwise.
        if (TenantConfigDao.create().
                getValueOrDefault(TenantSettingKey.ACTION_AFTER_XS.name(), "1").equals("1")) {
            /*    退货退款完成后弹窗    */
            SaleCompleteDialogFragment dialogFragment = SaleCompleteDialogFragment.newInstance(saleRecord).
                    setOnDismissListener(dialog -> {
                        if (ConfigPrefs.getBoolean2("insertState", false)) {
                            EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                            ActivityNavigator.startActivityClearTop(SaleReturnSubmitActivity.this, SaleReturnActivity.class);
                        } else {
                            EventBus.getDefault().post(EventType.EVENT_BACK_SALES);
                            ActivityNavigator.startActivityClearTop(SaleReturnSubmitActivity.this, MainActivity.class);
                        }
                    });
            SafeDialogUtils.showActivityDialog(SaleReturnSubmitActivity.this, dialogFragment);
        } else {
            new MaterialDialog.Builder(SaleReturnSubmitActivity.this).title("系统提示").
                    content("退货退款成功").positiveText("确定").onPositive((dialog, which) -> {
                        if (ConfigPrefs.getBoolean2("insertState", false)) {
                            EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                            ActivityNavigator.startActivityClearTop(SaleReturnSubmitActivity.this, SaleReturnActivity.class);
                        } else {
                            EventBus.getDefault().post(EventType.EVENT_BACK_SALES);
                            ActivityNavigator.startActivityClearTop(SaleReturnSubmitActivity.this, MainActivity.class);
                        }
                    }).cancelable(false).build().
                    show();
        }
    }

    @Override
    public void onItemRemoved(ApiResponse apiResponse) {
        // Failure path for submission. submitting is cleared so OK works again. The three sync
        // error codes force the user back to a cleared return screen, and any other code just
        // shows the server message.
        submitting = false;
        ErrorCode code = ErrorCode.of(apiResponse.getCode());
        if (code == ErrorCode.SYNC_OUT_ERROR ||
                code == ErrorCode.SYNC_OUT_STATE_ERROR ||
                code == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            new MaterialDialog.Builder(SaleReturnSubmitActivity.this).
                    title("系统提示").
                    content("操作失败 请重新操作").
                    positiveText("确定").
                    onPositive((dialog, which) -> {
                        EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                        ActivityNavigator.startActivityClearTop(SaleReturnSubmitActivity.this, SaleReturnActivity.class);
                    }).cancelable(false).build().
                    show();
        } else {
            showError(apiResponse.getMessage());
        }
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        // A cancelled loading dialog also ends the in-flight submission, so OK is accepted again.
        submitting = false;
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // A shown message ends the submission as well, so OK is accepted again.
        submitting = false;
    }

    /**
     * Sticky delivery means a list posted before this activity registered still reaches it when
     * initData registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(List<Product> message) {
        products = message;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding this destroyed activity and delivering to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSzAndBasketLoaded(List<SaleSzItem> szItems, double szMoney,
                               List<BasketItem> basketItems, double basketMoney) {
    }

    @OnTextChanged(value = R.id.sale_discount_money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMlMoneyEtChanged(Editable editable) {
        // A lone minus sign is removed, so a negative discount cannot be typed. Round-up modes
        // still write negative values here as whole numbers through applyDiscount.
        if (editable.toString().equals("-")) {
            editable.replace(0, editable.length(), "");
        }
        DecimalInputHelper.filterTwoDecimals(editable);
        double ml = StringUtils.toDoubleOrDefault(editable.toString(), 0d);
        /*   抹零金额上限取货款与退款总额中较小者，较小者为负时取较大者   */
        double absMin = Math.min(totalMoney, payableMoney);
        if (absMin < 0.0) {
            absMin = Math.max(totalMoney, payableMoney);
        }
        // Same cap as applyDiscount. With goods 80 and payable 92, typing 90 is rewritten to 80.
        if (ml > absMin) {
            ml = absMin;
            editable.replace(0, editable.length(), MoneyUtils.formatMoney(ml));
            binding.saleDiscountMoneyEt.setSelection(editable.length());
        }
        // The first amount is refilled from payable and discount through formatMoneyPair, which in
        // turn fires cashWatcher.
        binding.cashRpMoneyEt.setText(MoneyUtils.formatMoneyPair(payableMoney, ml));
        // Clearing the field, or typing a value other than the one applyDiscount stored, drops the
        // mode back to BML and its label.
        if (editable.length() == 0 || mlMoney != ml) {
            if (discountType != RoundType.BML) {
                discountType = RoundType.BML;
                updateDiscountLabel();
            }
        }
        mlMoney = ml;
        // For example, payable 92.00 with discount 0.50 leaves 91.50. A remainder of exactly 0
        // enables zeroAllowed.
        remainder = MoneyUtils.subtract(payableMoney, ml);
        zeroAllowed = remainder == 0.0;
    }

    /**
     * 更新抹零方式标签
     */
    private void updateDiscountLabel() {
        // BML shows the generic prompt; other modes show their own description.
        if (discountType == RoundType.BML) {
            binding.discountModeTv.setText("抹凑方式");
        } else {
            binding.discountModeTv.setText(discountType.getDesc());
        }
    }

    /**
     * Android toggles a CheckBox before calling its click listener, so the handlers below already
     * see the new checked state.
     */
    public void onViewClicked(final View view) {
        clearInputFocus();
        if (combinedPay) {
            selectPayBox((CheckBox) view, view.getId());
        } else {
            selectPayById(view.getId());
        }
    }

    /**
     * 双项选择
     *
     * @param view           选中的View
     * @param selectedViewId 点击的checkbox的ID
     */
    private void selectPayBox(final CheckBox view, int selectedViewId) {
        // Index 0 is the fixed first pay mode and index 1 the second. A third pick replaces index
        // 1 and unchecks it: with XJ and WZF selected, tapping ZFB leaves XJ and ZFB. A tap that
        // unchecks a selected box re-checks it, so a selection changes only by replacement.
        if (view.isChecked()) {
            /*   选中操作，此时下标为0的一定保持选中    */
            if (selectedBoxes.size() == 0) {
                selectedBoxes.add(0, view);
            } else {
                if (selectedBoxes.size() == 1) {
                    selectedBoxes.add(1, view);
                } else {
                    /*    选中了第三个，此时将下标为1的设为未选中    */
                    if (selectedBoxes.size() == 2) {
                        selectedBoxes.get(1).setChecked(false);
                        selectedBoxes.set(1, view);
                    }
                }
            }
        } else {
            /*   取消选中时，已选中的项保持选中    */
            for (int i = 0; i < selectedBoxes.size(); i++) {
                if (selectedBoxes.get(i).getId() == selectedViewId) {
                    selectedBoxes.get(i).setChecked(true);
                }
            }
        }
        binding.payModeTv.setText(selectedBoxes.get(0).getText());
        binding.payModeTv.setHint(selectedBoxes.get(0).getHint());
        // With two modes selected, both amount fields become editable. With one, the first amount
        // is locked and the second panel is hidden.
        if (selectedBoxes.size() > 1) {
            binding.rePayMoneyPanel.setVisibility(View.VISIBLE);
            binding.rePayModeTv.setText(selectedBoxes.get(1).getText());
            binding.rePayModeTv.setHint(selectedBoxes.get(1).getHint());
            binding.cashRpMoneyEt.setEnabled(true);
            binding.rePayMoneyEt.setEnabled(true);
        } else {
            binding.cashRpMoneyEt.setEnabled(false);
            numberKeyboard.detach();
            binding.rePayMoneyPanel.setVisibility(View.GONE);
        }
    }

    /**
     * 单项选择
     *
     * @param id 选中的唯一checkbox
     */
    private void selectPayById(int id) {
        // Radio-style selection: only the tapped box stays checked, and it becomes the sole entry
        // in selectedBoxes.
        CheckBox selectBox = null;
        for (int i = 0; i < payBoxes.size(); i++) {
            CheckBox checkBox = payBoxes.valueAt(i);
            if (checkBox.getId() == id) {
                checkBox.setChecked(true);
                selectBox = checkBox;
            } else {
                checkBox.setChecked(false);
            }
        }
        binding.rePayMoneyPanel.setVisibility(View.GONE);
        // selectBox stays null only when no box in payBoxes has the clicked id, and then the
        // selection is left unchanged.
        if (selectBox != null) {
            selectedBoxes.clear();
            selectedBoxes.add(selectBox);
            binding.payModeTv.setText(selectBox.getText().toString());
            binding.payModeTv.setHint(selectBox.getHint());
        }
        binding.cashRpMoneyEt.setEnabled(false);
        numberKeyboard.detach();
    }

    /*************************************AOP***********************************************/
    private static JoinPoint.StaticPart onClickedStaticPart = null;

    static {
        // Fills onClickedStaticPart when the class loads, before any click can build a join point
        // from it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SaleReturnSubmitActivity.java", SaleReturnSubmitActivity.class);
        // Describes the public onClicked(View) method. Each click's join point is built from this
        // description.
        onClickedStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClicked", "com.albefen.lcyg.czb.sale.activity.in.SaleReturnSubmitActivity", "android.view.View", "view", "", "void"), 458);
    }

    /**
     * Every click on these four views is wrapped in a join point and closure and handed to
     * NoFastClickAspect's around advice. The advice decides whether onClicked_aroundBody0 actually
     * runs.
     */
    @OnClick({R.id.erase_btn, R.id.total_sale_money_tv, R.id.title_back_btn, R.id.comment_tv})
    public void onClicked(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickedStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundJoinPoint(new SaleReturnSubmitClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Anything thrown inside the advice is rethrown unchanged through rethrow$, checked
            // exceptions included.
            throw rethrow$(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        // The unchecked cast to T lets a checked Throwable leave a method that declares none.
        throw (T) th;
    }
}
