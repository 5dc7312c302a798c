/*
 * Runs the screen where a debt owed to a supplier is paid off, optionally as of an earlier date.
 * The supplier comes from the intent and is reloaded through SupplierPresenter. showSupplier and
 * showBalance set the balance that caps every amount field, while the check boxes, selectedBoxes
 * and combinedPay decide which one or two pay modes are sent; each mode is read back from its
 * label's hint. The keyboard's OK key validates the fields and hands a SupplyOrder to
 * settlementPresenter. showPaymentResult and showDebtDetail then print the saved order and close
 * with a result code, and the submitting flag blocks a second submit until a failure callback or a
 * failed check clears it.
 */
package com.albefen.lcyg.czb.supplier.activity.opr;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.SettlementTarget;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.fragment.DateOnceDialogFragment;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivitySupplierSettlementBinding;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supplier.presenter.SupplierBalancePresenter;
import com.albefen.lcyg.czb.supplier.presenter.SupplySavePresenter;
import com.albefen.lcyg.czb.supplier.presenter.SupplyStatusPresenter;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import view.BalanceView;
import view.HistoryDebtDocView;
import view.PaymentView;

import app.presenter3.SupplierPresenter;
import print.PrintManager;
import app.view.SupplierView;

import java.util.ArrayList;
import java.util.List;
import org.aspectj.lang.JoinPoint;

public class SupplierSettlementActivity extends BaseActivity<ActivitySupplierSettlementBinding> implements PaymentView, BalanceView,
        SupplierView, HistoryDebtDocView {

    /**
     * Starts as the intent extra and is replaced by the reloaded copy in showSupplier; its account
     * balance gates both validation and showBalance.
     */
    private Supplier supplier;
    private SupplySavePresenter settlementPresenter;
    private SupplierBalancePresenter balancePresenter;
    private SupplyStatusPresenter printPresenter;
    private String remark;
    private String pendingName;

    /**
     * Upper limit for the amount fields: the rounded account balance, 0 when nothing is owed, or
     * the as-of-date balance accepted in showBalance.
     */
    private double balance;
    /**
     * Null means no back-dated settlement; otherwise a day string that submitSettlement turns into
     * the order's created time.
     */
    private String selectedDate;
    /**
     * Passed to the date dialog as its earliest selectable day.
     */
    private String lastClearTime;
    /**
     * Compared against SettlementTarget.INFO_TO_SETTLEMENT in showDebtDetail to choose which
     * result is returned.
     */
    private int skipMode;

    private ActivityKeyboardHelper numberKeyboard;
    /**
     * True only while an as-of-date balance is in force; the primary amount field then stays
     * disabled so the whole dated balance is paid.
     */
    private boolean dateSelected;

    /**
     * Set when the OK key starts a submit and cleared by cancellation, onItemRemoved, onMessage or
     * a failed check, so repeated presses cannot send duplicate orders.
     */
    private boolean submitting;

    /**
     * Keyed by PayType ordinal; SparseArray keeps keys sorted, so valueAt walks the boxes in
     * ascending ordinal order.
     */
    private final SparseArray<CheckBox> checkBoxes = new SparseArray<>(4);
    /**
     * Chosen pay boxes in order: index 0 feeds the primary amount row and index 1, only in
     * combined mode, feeds the second row.
     */
    private final List<CheckBox> selectedBoxes = new ArrayList<>();

    private boolean combinedPay = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_settlement;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without a supplier nothing else is initialised, and the presenters stay null.
        supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
        if (supplier == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        skipMode = getIntent().getIntExtra("SKIP_MODE", SettlementTarget.INFO_TO_SETTLEMENT.ordinal());
        // Only a supplier whose getDidBalanceClear is true hides the title image, which is the
        // entry point to the date picker.
        if (!NullSafe.booleanOrDefault(supplier.getDidBalanceClear(), false)) {
            binding.toolbar.setTitleImageVisibility(true);
        }
        settlementPresenter = new SupplySavePresenter(this, this);
        balancePresenter = new SupplierBalancePresenter(this, this);
        printPresenter = new SupplyStatusPresenter(this, this);
        // 加载供应商信息
        new SupplierPresenter<>(this, this).loadSuppliers(supplier.getId());
        // Relies on checkBoxes already holding the WZF box.
        selectDefaultPayMode();
    }

    @Override
    protected void onLoadingCancelled() {
        submitting = false;
        super.onLoadingCancelled();
    }

    @Override
    public void showSupplier(Supplier target) {
        supplier = target;
        resetBalanceDisplay();
        lastClearTime = NullSafe.dateToString(supplier.getLastBalanceClearTime());
    }

    @Override
    public void onItemRemoved(ApiResponse result) {
        submitting = false;
        super.onItemRemoved(result);
    }

    @Override
    public void onMessage(String message) {
        submitting = false;
        super.onMessage(message);
    }

    @Override
    protected void init() {
        // Back-dating needs PermissionType.BD; without it only a toast is shown.
        binding.toolbar.setTitleImageClick(v -> {
            if (!PermissionChecker.checkPermissionWithToast(PermissionType.BD)) {
                return;
            }
            showDateDialog();
        });
        binding.toolbar.setTitleClick(v -> {
            selectedDate = null;
            if (binding.toolbar.getTitleSubTv().getVisibility() == View.VISIBLE) {
                binding.toolbar.setTitleSubTextVisibility(false);
            }
            resetBalanceDisplay();
        });
        binding.toolbar.setTitleSubColor(getResources().getColor(R.color.colorRed));
        binding.toolbar.setTitleSubClick(v -> {
            selectedDate = null;
            binding.toolbar.setTitleSubTextVisibility(false);
            resetBalanceDisplay();
        });
        // 初始化支付方式的集合
        checkBoxes.put(PayType.XJ.ordinal(), binding.payCbxXj);
        checkBoxes.put(PayType.WZF.ordinal(), binding.payCbxWx);
        checkBoxes.put(PayType.ZFB.ordinal(), binding.payCbxAli);
        checkBoxes.put(PayType.YLK.ordinal(), binding.payCbxUni);
        // 初始化数字键盘
        numberKeyboard = new ActivityKeyboardHelper(this, false);
        // Showing and then hiding the panel leaves the keyboard created but hidden.
        numberKeyboard.showPanel();
        numberKeyboard.hidePanel();
        // Sets submitting before validating; if validation fails it is cleared at once, otherwise
        // it stays set until a callback clears it.
        numberKeyboard.setOnOkClick(() -> {
            if (submitting) {
                return;
            }
            submitting = true;
            if (validateInput()) {
                submitSettlement();
            } else {
                submitting = false;
            }
        });
        binding.payMoneyEt1.addTextChangedListener(primaryMoneyWatcher);
        binding.payMoneyEt2.addTextChangedListener(secondaryMoneyWatcher);
        binding.payCbxXj.setOnClickListener(this::onCbxClicked);
        binding.payCbxWx.setOnClickListener(this::onCbxClicked);
        binding.payCbxUni.setOnClickListener(this::onCbxClicked);
        binding.payCbxAli.setOnClickListener(this::onCbxClicked);
    }

    /**
     * Android toggles a CheckBox before calling its click listener, so isChecked here is already
     * the new state.
     */
    public void onCbxClicked(View view) {
        binding.payMoneyEt1.clearFocus();
        binding.payMoneyEt2.clearFocus();
        CheckBox cbx = (CheckBox) view;
        if (combinedPay) {
            selectCombinedBox(cbx, view.getId());
        } else {
            selectSingleBox(view.getId());
        }
    }

    /**
     * In combined mode the first pick stays fixed and later picks replace the second slot. For
     * example, with WZF first, clicking XJ gives [WZF, XJ], then clicking ZFB unchecks XJ and
     * gives [WZF, ZFB].
     */
    private void selectCombinedBox(CheckBox cbx, int id) {
        if (cbx.isChecked()) {
            if (selectedBoxes.size() == 0) {
                // 1.checkBox.size()==0时，直接选中
                selectedBoxes.add(0, cbx);
            } else if (selectedBoxes.size() == 1) {
                // 2.checkBox.size()==1时，添加选中的checkBox
                selectedBoxes.add(1, cbx);
            } else if (selectedBoxes.size() == 2) {
                // 3.checkBox.size()==2时，取消第二个的选中，用本次选中的替换第二个
                selectedBoxes.get(1).setChecked(false);
                selectedBoxes.set(1, cbx);
            }
        } else {
            // 4.当前点击的是由选中状态转成未选中状态时，恢复其选中状态
            for (int i = 0; i < selectedBoxes.size(); i++) {
                if (selectedBoxes.get(i).getId() == id) {
                    selectedBoxes.get(i).setChecked(true);
                }
            }
        }

        // The hint carries the pay mode name that validateInput and submitSettlement read back, so
        // text and hint must be copied together.
        binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
        binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
        if (selectedBoxes.size() > 1) {
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payMoneyTv2.setText(selectedBoxes.get(1).getText());
            binding.payMoneyTv2.setHint(selectedBoxes.get(1).getHint());
            binding.payMoneyEt1.setEnabled(true);
            binding.payMoneyEt2.setEnabled(true);
            // Both amount fields are enabled only once two modes are chosen; the keyboard then
            // goes to the second field.
            numberKeyboard.attachEditTextWithFocus(binding.payMoneyEt2, true);
        } else {
            binding.payMoneyLayout.setVisibility(View.GONE);
            if (!dateSelected) {
                binding.payMoneyEt1.setEnabled(true);
                numberKeyboard.attachEditTextWithFocus(binding.payMoneyEt1, true);
            } else {
                binding.payMoneyEt1.setEnabled(false);
                numberKeyboard.hidePanel();
            }
        }
        // 隐藏组合支付的提示
        binding.payTipTv.setVisibility(View.GONE);
    }

    /**
     * Works like a radio group: only the clicked box stays checked, and selectedBoxes is reduced
     * to that box.
     */
    private void selectSingleBox(int id) {
        CheckBox checkedBox = null;
        // 选中被点击的支付方式，取消其余支付方式的选中
        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox cbx = checkBoxes.valueAt(i);
            if (cbx.getId() == id) {
                cbx.setChecked(true);
                checkedBox = cbx;
            } else {
                cbx.setChecked(false);
            }
        }
        // 隐藏第二种支付方式
        binding.payMoneyLayout.setVisibility(View.GONE);
        // 设置选择支付方式
        if (checkedBox != null) {
            selectedBoxes.clear();
            selectedBoxes.add(checkedBox);
            binding.payMoneyTv1.setText(checkedBox.getText().toString());
            binding.payMoneyTv1.setHint(checkedBox.getHint());
        }
        // A dated balance keeps the amount fixed, so the field stays disabled and the keyboard
        // hidden.
        if (!dateSelected) {
            binding.payMoneyEt1.setEnabled(true);
            numberKeyboard.attachEditTextWithFocus(binding.payMoneyEt1, true);
        } else {
            binding.payMoneyEt1.setEnabled(false);
            numberKeyboard.hidePanel();
        }
    }

    private void clearInputFocus() {
        binding.mlMoneyEt.clearFocus();
        binding.payMoneyEt1.clearFocus();
        binding.payMoneyEt2.clearFocus();
        numberKeyboard.hidePanel();
    }

    /**
     * Returns to the current, undated balance. Unchecking payCbxZh also runs onCheckChanged(false)
     * when combined mode was on.
     */
    private void resetBalanceDisplay() {
        dateSelected = false;
        binding.payCbxZh.setChecked(false);
        binding.payMoneyEt1.setEnabled(true);
        binding.payMoneyEt2.setEnabled(true);
        binding.mlMoneyEt.setEnabled(true);
        // Nothing owed: balance becomes 0 and every amount field is disabled.
        if (supplier.getAccountBalance() <= 0) {
            balance = 0;
            binding.balanceTv.setText("暂无应付欠款");
            binding.payMoneyEt1.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            binding.mlMoneyEt.setEnabled(false);
            numberKeyboard.hidePanel();
        } else {
            balance = MoneyUtils.roundMoney(supplier.getAccountBalance());
            binding.balanceTv.setText(MoneyUtils.formatMoney(balance));
            // Prefills the full balance; this text change runs primaryMoneyWatcher.
            binding.payMoneyEt1.setText(MoneyUtils.formatMoney(balance));
            numberKeyboard.attachEditTextWithFocus(binding.payMoneyEt1, true);
        }
    }

    private void selectDefaultPayMode() {
        checkBoxes.get(PayType.WZF.ordinal()).setChecked(true);
        selectedBoxes.add(checkBoxes.get(PayType.WZF.ordinal()));
        binding.payMoneyTv1.setText(checkBoxes.get(PayType.WZF.ordinal()).getText());
        binding.payMoneyTv1.setHint(checkBoxes.get(PayType.WZF.ordinal()).getHint());
    }

    private void showDateDialog() {
        DateOnceDialogFragment fragment = DateOnceDialogFragment.newInstanceWithMinDate(selectedDate, lastClearTime);
        // Choosing today counts as no back-dating. Any other day loads that day's balance up to
        // 23:59:59, and the result arrives in showBalance.
        fragment.setOnDateSetListener((year, month, dayOfMonth, date) -> {
            if (date.equals(DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY))) {
                selectedDate = null;
                resetBalanceDisplay();
                binding.toolbar.setTitleSubTextVisibility(false);
            } else {
                selectedDate = date;
                binding.toolbar.setTitleSubText(selectedDate);
                binding.toolbar.setTitleSubTextVisibility(true);
                balancePresenter.loadBalance(supplier.getId(), DateUtils.toMillis(date + " 23:59:59", true));
            }
        });
        SafeDialogUtils.showActivityDialog(this, fragment);
    }

    private void submitSettlement() {
        SupplyOrder order = new SupplyOrder();
        order.setDocumentType(BillType.GSJS.name());
        order.setSupplierId(supplier.getId());
        order.setDescription(remark);
        // Back-dates the order and calls setBd(1) only for a chosen day other than today.
        if (!TextUtils.isEmpty(selectedDate) && !selectedDate.equals(DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY))) {
            order.setCreatedTime(DateUtils.parseDate(selectedDate, DateUtils.DateFormatType.ONLY_DAY));
            order.setBd(1);
        }
        // 抹零金额
        double money = StringUtils.toDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0);
        List<PayRecord> payList = new ArrayList<>();
        // A non-zero mlMoneyEt amount is sent first as a PayType.YH record; for example, 5 there
        // and 95 in the first field gives [YH 5, primary mode 95].
        if (money != 0) {
            PayRecord pay = new PayRecord();
            pay.setPayMode(PayType.YH.name());
            pay.setMoney(money);
            payList.add(pay);
        }
        // 设置支付方式
        PayRecord pay = new PayRecord();
        // The primary record is always added, and its mode is the hint copied from the chosen box.
        pay.setPayMode(binding.payMoneyTv1.getHint().toString());
        pay.setMoney(StringUtils.toDoubleOrDefault(binding.payMoneyEt1.getText().toString(), 0));
        payList.add(pay);
        if (combinedPay) {
            // 当使用组合支付方式
            double money2 = StringUtils.toDoubleOrDefault(binding.payMoneyEt2.getText().toString(), 0);
            // The second mode is sent only in combined mode and only when its amount is non-zero.
            if (money2 != 0) {
                PayRecord pay2 = new PayRecord();
                pay2.setPayMode(binding.payMoneyTv2.getHint().toString());
                pay2.setMoney(money2);
                payList.add(pay2);
            }
        }

        order.setPayList(payList);
        order.setState(OrderStatus.NORMAL.code());

        settlementPresenter.saveSupply(order);
    }

    /**
     * Returns true only if something is owed, the primary amount is present and non-zero, and, in
     * combined mode, two modes are chosen and the second amount is present and non-zero. Each
     * failure shows a toast naming the pay mode.
     */
    private boolean validateInput() {
        // 检查是否有应付欠款
        if (supplier.getAccountBalance() <= 0) {
            showToast("暂无应付欠款！");
            return false;
        }
        String payName = CommonUtils.getPayModeText(binding.payMoneyTv1.getHint().toString());
        // 检查主要支付是否为空
        Double money = StringUtils.parseDoubleOrNull(binding.payMoneyEt1.getText().toString(), null);
        if (money == null) {
            showToast(payName + "金额不能为空");
            return false;
        } else if (money == 0) {
            showToast(payName + "金额不能为0");
            return false;
        }
        // 检查辅助支付是否为空
        Double money2 = StringUtils.parseDoubleOrNull(binding.payMoneyEt2.getText().toString(), null);
        if (combinedPay) {
            if (selectedBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            }
            payName = CommonUtils.getPayModeText(binding.payMoneyTv2.getHint().toString());
            if (money2 == null) {
                showToast(payName + "金额不能为空");
                return false;
            } else if (money2 == 0) {
                showToast(payName + "金额不能为0");
                return false;
            }
        }
        return true;
    }

    private final TextWatcher primaryMoneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Writing into the editable here runs this method again; on that pass the value is no
            // longer above the limit, so it stops.
            DecimalInputHelper.filterTwoDecimals(editable);
            double money1 = StringUtils.toDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0);
            // The limit is the balance after the mlMoneyEt amount; if availableAmount gives 90 and
            // 120 is typed, the field becomes formatMoney(90) with the cursor at the end.
            double ava = MoneyUtils.availableAmount(balance, money1);
            double money2 = StringUtils.toDoubleOrDefault(editable.toString(), 0);
            if (money2 > ava) {
                editable.replace(0, editable.length(), MoneyUtils.formatMoney(ava));
                binding.payMoneyEt1.setSelection(editable.length());
                money2 = ava;
            }
            if (combinedPay && selectedBoxes.size() > 1) {
                // 当使用了组合支付时，将第二个输入框中的金额设置为余额减去第一个输入框中金额的余额
                binding.payMoneyEt2.removeTextChangedListener(secondaryMoneyWatcher);
                binding.payMoneyEt2.setText(MoneyUtils.formatRemainder(ava, money2));
                binding.payMoneyEt2.addTextChangedListener(secondaryMoneyWatcher);
            }
        }
    };

    private final TextWatcher secondaryMoneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Applies the same limit to the second field, then always rewrites the first field as the
        // remainder, with primaryMoneyWatcher detached so the first field is not clamped again and
        // cannot write back here.
        @Override
        public void afterTextChanged(Editable editable) {
            DecimalInputHelper.filterTwoDecimals(editable);
            double money1 = StringUtils.toDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0);
            double ava = MoneyUtils.availableAmount(balance, money1);
            double money2 = StringUtils.toDoubleOrDefault(editable.toString(), 0);
            if (money2 > ava) {
                editable.replace(0, editable.length(), MoneyUtils.formatMoney(ava));
                binding.payMoneyEt2.setSelection(editable.length());
                money2 = ava;
            }
            binding.payMoneyEt1.removeTextChangedListener(primaryMoneyWatcher);
            binding.payMoneyEt1.setText(MoneyUtils.formatRemainder(ava, money2));
            binding.payMoneyEt1.addTextChangedListener(primaryMoneyWatcher);
        }
    };

    @OnCheckedChanged(R.id.pay_cbx_zh)
    public void onCheckChanged(boolean isChecked) {
        binding.payMoneyTv2.setText("");
        binding.payMoneyTv2.setHint("");
        clearInputFocus();
        if (isChecked) {
            // 当打开组合支付时
            combinedPay = true;
            // 找到第一个已选中的按钮，并将其设置
            selectedBoxes.clear();
            // Keeps only the first checked box in ascending PayType order as the fixed primary
            // mode.
            for (int i = 0; i < checkBoxes.size(); i++) {
                CheckBox cbx = checkBoxes.valueAt(i);
                if (cbx.isChecked()) {
                    selectedBoxes.add(cbx);
                    break;
                }
            }
            binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
            binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
            numberKeyboard.hidePanel();
            // Both amount fields stay disabled until a second mode is picked in selectCombinedBox.
            binding.payMoneyEt1.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payTipTv.setVisibility(View.VISIBLE);
        } else {
            // 当关闭组合支付时
            combinedPay = false;
            // Clearing this field runs secondaryMoneyWatcher, which rewrites the first field from
            // formatRemainder with a second amount of 0.
            binding.payMoneyEt2.setText("");
            binding.payMoneyLayout.setVisibility(View.GONE);
            binding.payTipTv.setVisibility(View.GONE);
            for (int i = 0; i < checkBoxes.size(); i++) {
                CheckBox cb = checkBoxes.valueAt(i);
                // Only the primary mode from combined mode stays checked. selectedBoxes is then
                // left empty until the next box click or the next switch into combined mode
                // refills it.
                if (cb.getId() == selectedBoxes.get(0).getId()) {
                    cb.setChecked(true);
                    binding.payMoneyTv1.setText(cb.getText());
                    binding.payMoneyTv1.setHint(cb.getHint());
                } else {
                    cb.setChecked(false);
                }
            }
            selectedBoxes.clear();
            if (!dateSelected) {
                binding.payMoneyEt1.setEnabled(true);
                binding.payMoneyEt2.setEnabled(false);
                numberKeyboard.attachEditTextWithFocus(binding.payMoneyEt1, true);
            } else {
                binding.payMoneyEt1.setEnabled(false);
                binding.payMoneyEt2.setEnabled(false);
                numberKeyboard.hidePanel();
            }
        }
    }

    @OnFocusChange({R.id.pay_money_et1, R.id.pay_money_et2, R.id.ml_money_et})
    public void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            numberKeyboard.attachEditTextWithFocus((EditText) view, true);
        }
    }

    @OnTextChanged(value = R.id.ml_money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMlMoneyEtChanged(Editable s) {
        DecimalInputHelper.filterTwoDecimals(s);
        double money = StringUtils.toDoubleOrDefault(s.toString(), 0);
        // The amount may not exceed the balance; a larger value is replaced by the balance and an
        // error is shown.
        if (money > balance) {
            showError("抹零金额不能大于欠款");
            money = balance;
            s.replace(0, s.length(), MoneyUtils.formatMoney(balance));
            binding.mlMoneyEt.setSelection(s.length());
        }
        // Setting the primary field runs primaryMoneyWatcher, which applies its own limit and, in
        // combined mode, also refills the second field.
        binding.payMoneyEt1.setText(MoneyUtils.formatRemainder(balance, money));
    }


    @OnClick(R.id.comment_tv)
    @NoFastClick
    public void onViewClicked() {
        // alwaysCallInputCallback updates remark on every keystroke, so text typed before any
        // dismissal other than Cancel is kept; Cancel clears it. Input is limited to 30
        // characters.
        new MaterialDialog.Builder(this)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog, which) -> remark = null)
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", remark, (dialog, input) -> remark = input.toString())
                .dismissListener(dialog -> {
                    // Refreshes how commentTv shows whether a remark is set.
                    CommonUtils.applyArrowStyle(this, remark, binding.commentTv);
                }).build().show();
    }

    /**
     * Forwards to onViewClicked and ignores the join point.
     */
    static final void onViewClicked_aroundBody0(SupplierSettlementActivity activity, JoinPoint joinPoint) {
        activity.onViewClicked();
    }

    @Override
    public void showDebtDetail(SupplyOrder order) {
        // pendingName is whatever showPaymentResult last stored, and stays null if that callback
        // has not run.
        PrintManager.getInstance().printOrder(order, pendingName, DocumentMode.NORMAL);
        // Returns the supplier id with code 112 when the screen was opened from the info screen,
        // otherwise finishes with code 113.
        showToast("供商结算成功！");
        if (skipMode == SettlementTarget.INFO_TO_SETTLEMENT.ordinal()) {
            ActivityNavigator.setResultWithExtras(SupplierSettlementActivity.this, 112, new String[]{"ID"}, new Object[]{supplier.getId()});
        } else {
            ActivityNavigator.finishWithResult(SupplierSettlementActivity.this, 113);
        }
    }

    @Override
    public void showPaymentResult(SupplyOrder order, String name) {
        // The name is kept for printing, and the saved order's id is passed on to
        // printPresenter.loadSupplyDetail.
        pendingName = name;
        printPresenter.loadSupplyDetail(order.getId());
    }

    @Override
    public void showDebt(SupplyOrder order, String name) {
    }

    /**
     * The parameter shadows the field, so the field is written through this.balance. Resetting
     * payCbxZh here also leaves combined mode.
     */
    @Override
    public void showBalance(double balance) {
        clearInputFocus();
        binding.balanceTv.setText("");
        binding.payCbxZh.setChecked(false);
        binding.payMoneyEt1.setEnabled(true);
        binding.payMoneyEt2.setEnabled(true);
        // A dated balance that is not positive or is above the current account balance is refused;
        // the dialog cannot be dismissed and its OK button drops the date. For example, with 500
        // owed now, 600 as of the date is refused.
        if (balance <= 0 || balance > supplier.getAccountBalance()) {
            new MaterialDialog.Builder(this).title("系统提示").content("所选日期无需结算").positiveText("确定")
                    .onPositive((dialog, which) -> {
                        selectedDate = null;
                        binding.toolbar.setTitleSubTextVisibility(false);
                        resetBalanceDisplay();
                    }).cancelable(false).build().show();
        } else {
            // An accepted dated balance, for example 300, is rounded, prefilled and locked, so
            // exactly that amount is paid unless mlMoneyEt lowers it.
            dateSelected = true;
            this.balance = MoneyUtils.roundMoney(balance);
            binding.balanceTv.setText(MoneyUtils.formatMoney(this.balance));
            binding.payMoneyEt1.setText(MoneyUtils.formatMoney(this.balance));
            binding.payMoneyEt1.setEnabled(false);
            numberKeyboard.hidePanel();
        }
    }
}
