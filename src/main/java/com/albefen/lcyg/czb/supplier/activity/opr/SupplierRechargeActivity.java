/*
 * Records a prepayment to a supplier. The screen reads the supplier from the intent and shows the
 * negated account balance before and after the typed amount. A radio group picks the pay mode, and
 * the keypad's OK submits a single-payment order via SupplySavePresenter. The submitting flag
 * blocks repeat submits; validation failures, onLoadingCancelled, onItemRemoved and onMessage
 * clear it. Comment taps reach showCommentDialog through NoFastClickAspect and
 * SupplierRechargeClickClosure, and a successful save prints the order and sets result code 112.
 */
package com.albefen.lcyg.czb.supplier.activity.opr;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.RadioButton;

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
import com.albefen.lcyg.czb.databinding.ActivitySupplierRechargeBinding;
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

public class SupplierRechargeActivity extends BaseActivity<ActivitySupplierRechargeBinding> implements PaymentView {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Starts as WZF and is replaced by the checked radio button's hint text, so the value sent is
     * whatever string that hint holds.
     */
    private String payMode = PayType.WZF.name();

    private SupplySavePresenter presenter;

    private Supplier supplier;

    private String comment;

    private boolean submitting;

    private ActivityKeyboardHelper inputPanel;

    /**
     * The account balance with its sign flipped: an account balance of -300 is held and shown as
     * 300. Set once in initData.
     */
    private double balance;

    static {
        // Runs after the null initializer of onClickStaticPart, because static initializers
        // execute in textual order.
        initStaticJoinPoints();
    }

    private void submitRecharge() {
        submitting = true;
        // Parsed without trimming; the null default marks an unreadable amount, and zero is
        // refused next.
        Double realMoney = StringUtils.toDouble(binding.moneyEt.getText().toString(), null);
        if (realMoney == null) {
            showToast("请输入预付金额！");
            submitting = false;
            return;
        }
        if (realMoney == 0d) {
            showToast("预付金额不能为0！");
            submitting = false;
            return;
        }

        // The amount goes into the single PayRecord and into actualPaidMoney, under document type
        // GSYF.
        SupplyOrder order = new SupplyOrder();
        order.setDocumentType(BillType.GSYF.name());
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
        order.setActualPaidMoney(realMoney);
        order.setPayModes(payMode);
        presenter.saveSupply(order);
    }

    // Join point for onClick, used to route the click through NoFastClickAspect
    private static void initStaticJoinPoints() {
        Factory factory = new Factory("SupplierRechargeActivity.java", SupplierRechargeActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.albefen.lcyg.czb.supplier.activity.opr.SupplierRechargeActivity", "android.view.View", "view", "",
                "void"), 141);
    }

    /**
     * Prefilled with the current comment and limited to 30 characters. alwaysCallInputCallback
     * updates comment on each edit and Cancel resets it to null, so text typed before cancelling
     * is discarded. On dismissal, applyArrowStyle restyles commentTv from the final value.
     */
    private void showCommentDialog() {
        new MaterialDialog.Builder(this)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog, which) -> comment = null)
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", comment, (dialog, input) -> comment = input.toString())
                .dismissListener(dialog -> CommonUtils.applyArrowStyle(this, comment, binding.commentTv))
                .build()
                .show();
    }

    /**
     * The click body reached only through SupplierRechargeClickClosure and the aspect.
     */
    static final void onClickBody(SupplierRechargeActivity activity, View view, JoinPoint joinPoint) {
        activity.showCommentDialog();
    }

    @Override
    public void onRefresh() {
        // The presenter's refresh callback hides the loading dialog, and onClear below shows it.
        dismissLoading();
    }

    @Override
    public void onClear() {
        showLoadingDialog();
    }

    @Override
    public void showPaymentResult(SupplyOrder order, String print) {
        // Prints the order as a prepayment slip in normal mode, then returns the supplier ID under
        // result code 112.
        PrintManager.getInstance().printPrepay(order, print, DocumentMode.NORMAL);
        showToast("供商预付成功！");
        ActivityNavigator.setResultWithExtras(this, 112, new String[]{"ID"}, new Object[]{supplier.getId()});
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SupplySavePresenter(this, this);
        // The intent must carry a Supplier under "SUPPLIER"; its ID, name and balance are read
        // later without another lookup.
        supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
        // Both labels start from this negated value until an amount is typed.
        this.balance = - supplier.getAccountBalance();
        binding.rechargeBeforeTv.setText(MoneyUtils.format(this.balance));
        binding.rechargeAfterTv.setText(MoneyUtils.format(this.balance));
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        submitting = false;
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        // A removed item lowers the guard so OK can submit again.
        submitting = false;
    }

    @OnTextChanged(value = R.id.money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Limits the text to two decimals and applies filterDecimalInput with 7. Empty or
        // unreadable text counts as 0, and formatSum gets the negated balance first and the amount
        // second.
        DecimalInputHelper.filterTwoDecimals(editable);
        DecimalInputHelper.filterDecimalInput(binding.moneyEt, 7);
        double up = StringUtils.toDoubleValue(editable.toString(), 0d);
        binding.rechargeAfterTv.setText(MoneyUtils.formatSum(this.balance, up));
    }

    @Override
    public void onMessage(String message) {
        // Any presenter message lowers the guard; the text itself is not shown here.
        submitting = false;
    }

    @Override
    protected void init() {
        inputPanel = new ActivityKeyboardHelper(this, false);
        inputPanel.attachEditText(binding.moneyEt);
        // OK clears focus from the amount field, then submits unless a save is pending. The keypad
        // is attached at once and again whenever the field regains focus.
        inputPanel.setOnOkClick(() -> {
            binding.moneyEt.clearFocus();
            if (submitting) return;
            submitRecharge();
        });

        binding.radioGroup.setOnCheckedChangeListener((group, id) -> {
            // Looks up the checked button by the id the group reports; its hint becomes payMode
            // and its label is copied to payTypeTv.
            RadioButton radioButton = findViewById(id);
            payMode = radioButton.getHint().toString();
            binding.payTypeTv.setText(radioButton.getText());
        });

        binding.moneyEt.setOnFocusChangeListener((view, b) -> {
            if (b) inputPanel.attachEditText(binding.moneyEt);
        });

        binding.commentTv.setOnFocusChangeListener((v, b) -> {
            if (b) inputPanel.hidePanel();
        });
    }

    @OnClick(R.id.comment_tv)
    public void onClick(View view) {
        try {
            // Wraps this call as a join point and passes NoFastClickAspect a closure that holds
            // the activity, view and join point.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The state array order must match what SupplierRechargeClickClosure unpacks.
            aspect.aroundJoinPoint(new SupplierRechargeClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows anything from the aspect unchanged, checked exceptions included.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_recharge;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
