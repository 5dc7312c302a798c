/*
 * Records a supplier's historical debt. The screen reads the supplier from the launching intent
 * and shows its balance before and after the typed amount. When the keypad's OK is pressed, it
 * submits a single-payment order through SupplySavePresenter. The saving flag blocks repeat
 * submits; the validation branches, onLoadingCancelled, onItemRemoved and onMessage all clear it.
 * Comment taps pass through NoFastClickAspect and HistoryDebtClickClosure to onClickBody. A
 * successful save prints the order and sets result code 112 with the supplier ID.
 */
package com.albefen.lcyg.czb.supplier.activity.opr;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipHistoryDebtBinding;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supplier.presenter.SupplySavePresenter;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import print.PrintManager;
import view.PaymentView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 供应商历史欠款录入
 */
public class SupplierHistoryDebtActivity extends BaseActivity<ActivityVipHistoryDebtBinding> implements PaymentView {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    private final String payMode = PayType.SZ.name();

    private SupplySavePresenter presenter;

    private Supplier supplier;

    /**
     * Remark kept by the comment dialog. It is null when cancelled or never entered, and is copied
     * into the order description on submit.
     */
    private String comment;

    private boolean saving = false;

    private ActivityKeyboardHelper inputPanel;

    static {
        // Static initializers run in textual order, so this runs after the field's null
        // initializer above. Placed before that declaration, its result would be overwritten with
        // null.
        initStaticJoinPoints();
    }

    private void submitDebt() {
        // Set first so the guard covers the whole attempt; each early return below lowers it
        // again.
        saving = true;
        // Text is trimmed before parsing; the null default is what the next branch treats as no
        // amount entered.
        Double realMoney = StringUtils.toDouble(binding.moneyEt.getText().toString().trim(), null);
        if (realMoney == null) {
            showToast("请输入欠款金额");
            saving = false;
            return;
        }
        // Any zero spelling, such as "0" or "0.00", parses to 0.0 and is refused; the sign is not
        // checked here.
        if (realMoney == 0d) {
            showToast("欠款金额不能为0");
            saving = false;
            return;
        }

        SupplyOrder order = new SupplyOrder();
        order.setDocumentType(BillType.GSQK.name());
        order.setSupplierId(supplier.getId());
        order.setDescription(comment);
        List<PayRecord> payRecords = new ArrayList<>();
        PayRecord record = new PayRecord();
        record.setPayMode(payMode);
        record.setMoney(realMoney);
        payRecords.add(record);
        order.setPayList(payRecords);
        order.setState(OrderStatus.NORMAL.code());
        order.setSupplierName(supplier.getSupplierName());
        order.setRealMoney(realMoney);
        order.setPayModes(payMode);
        presenter.saveSupply(order);
    }

    // Join point for onClick, used to route the click through NoFastClickAspect
    private static void initStaticJoinPoints() {
        Factory factory = new Factory("SupplierHistoryDebtActivity.java", SupplierHistoryDebtActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.albefen.lcyg.czb.supplier.activity.opr.SupplierHistoryDebtActivity", "android.view.View", "view", "",
                "void"), 95);
    }

    /**
     * Runs when HistoryDebtClickClosure.run is invoked. The dialog is prefilled with the current
     * comment, allows 0 to 30 characters, and with alwaysCallInputCallback updates comment on
     * every edit. Cancel then resets it, so typing "abc" and cancelling leaves null. On any
     * dismissal, applyArrowStyle restyles commentTv from the final value.
     */
    static final void onClickBody(SupplierHistoryDebtActivity activity, View view, JoinPoint joinPoint) {
        new MaterialDialog.Builder(activity)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog, which) -> activity.comment = null)
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", activity.comment, (dialog, input) -> activity.comment = input.toString())
                .dismissListener(dialog -> CommonUtils.applyArrowStyle(activity, activity.comment, activity.binding.commentTv))
                .build()
                .show();
    }

    @Override
    public void showPaymentResult(SupplyOrder order, String print) {
        // Prints the saved order as a history-debt slip in normal mode, then returns the supplier
        // ID to the caller under result code 112.
        PrintManager.getInstance().printHistoryDebt(order, print, DocumentMode.NORMAL);
        showToast("供商历史欠款录入成功！");
        ActivityNavigator.setResultWithExtras(this, 112, new String[]{"ID"}, new Object[]{supplier.getId()});
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SupplySavePresenter(this, this);
        // The launching intent must carry a Supplier under "SUPPLIER"; later methods read its ID,
        // name and balance directly.
        supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
        binding.rechargeBeforeTv.setText(MoneyUtils.format(supplier.getAccountBalance()));
        binding.rechargeAfterTv.setText(MoneyUtils.format(supplier.getAccountBalance()));
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        saving = false;
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        super.onItemRemoved(response);
        saving = false;
    }

    @OnTextChanged(value = R.id.money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Limits the text to two decimals and applies filterDecimalInput with 7, then refreshes
        // the preview. Empty or unreadable text counts as 0, and formatSum gets the amount first
        // and the balance second.
        DecimalInputHelper.filterTwoDecimals(editable);
        DecimalInputHelper.filterDecimalInput(binding.moneyEt, 7);
        double realMoney = StringUtils.toDoubleValue(editable.toString(), 0d);
        binding.rechargeAfterTv.setText(MoneyUtils.formatSum(realMoney, supplier.getAccountBalance()));
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        saving = false;
    }

    @Override
    protected void init() {
        inputPanel = new ActivityKeyboardHelper(this, false);
        // OK first drops focus from the amount field, then submits unless a save is already
        // pending.
        inputPanel.setOnOkClick(() -> {
            binding.moneyEt.clearFocus();
            if (saving) return;
            submitDebt();
        });
        binding.moneyEt.setOnFocusChangeListener((view, b) -> {
            if (b) inputPanel.attachEditText(binding.moneyEt);
        });

        binding.commentTv.setOnFocusChangeListener((v, b) -> {
            if (b) inputPanel.hidePanel();
        });

        inputPanel.attachEditTextWithFocus(binding.moneyEt, true);
    }

    @OnClick(R.id.comment_tv)
    public void onClick(View view) {
        try {
            // Wraps this call as a join point and hands the aspect a closure over {activity, view,
            // joinPoint}. HistoryDebtClickClosure.run reads those indexes in that order, so the
            // array layout must stay as is.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundJoinPoint(new HistoryDebtClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_history_debt;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
