/*
 * Screen that records an earlier, unpaid debt for a member. The user types an amount on an in-app
 * keyboard and may add a short remark in a dialog. Pressing OK builds an HYQK sale record with one
 * SZ payment and hands it to SaleSubmitPresenter. On success showSale prints the record and
 * returns result 112 with the member id. The submitting flag blocks repeat submits; submitDebt
 * sets it, and it is cleared by early validation returns and by the message, cancel and
 * item-removed callbacks. Taps on the remark view go through NoFastClickAspect before the dialog
 * opens.
 */
package com.albefen.lcyg.czb.vip.activity.opr;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PayType;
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
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.presenter.SaleSubmitPresenter;
import com.albefen.lcyg.fbj.R;

import views.DebtView;

import print.PrintManager;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VipHistoryDebtActivity extends BaseActivity<ActivityVipHistoryDebtBinding> implements DebtView {

    /**
     * Built once in ajc$preClinit; each click builds a new join point from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private ActivityKeyboardHelper keyboardHelper;
    private String remark;
    private SaleSubmitPresenter presenter;
    /**
     * The same constant goes into both the payment row and the record's payModes, so the two
     * always match.
     */
    private final String payMode = PayType.SZ.name();
    private Vip vip;
    private boolean submitting = false;

    static {
        // Runs when the class loads, so the static part exists before any click.
        ajc$preClinit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_history_debt;
    }

    @Override
    public void showSale(SaleRecord saleRecord, String operator) {
        PrintManager.getInstance().printSale(saleRecord, operator, DocumentMode.NORMAL);
        showToast("客户历史欠款录入成功！");
        ActivityNavigator.setResultWithExtras(this, 112, new String[]{"ID"}, new Object[]{vip.getId()});
    }

    @Override
    protected void init() {
        keyboardHelper = new ActivityKeyboardHelper(this, false);
        keyboardHelper.setOnOkClick(() -> {
            // Clearing focus first takes the caret out of the amount field before the submit runs.
            binding.moneyEt.clearFocus();
            // Presses of OK while a submit is pending are dropped.
            if (submitting) {
                return;
            }
            submitDebt();
        });
        binding.moneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboardHelper.show(binding.moneyEt);
            }
        });
        // Focusing the remark view hides the custom keyboard, so the two inputs never show it at
        // once.
        binding.commentTv.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboardHelper.hide();
            }
        });
        keyboardHelper.attach(binding.moneyEt, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SaleSubmitPresenter(this, this);
        this.vip = (Vip) getIntent().getSerializableExtra("VIP");
        // The balance is shown negated as debt: a balance of -150 is formatted from 150. The after
        // value starts equal to the before value until an amount is typed.
        binding.rechargeBeforeTv.setText(MoneyUtils.format(-vip.getAccountBalance()));
        binding.rechargeAfterTv.setText(MoneyUtils.format(-vip.getAccountBalance()));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VipHistoryDebtActivity.java", VipHistoryDebtActivity.class);
        // Modifier string "1" is the public flag in java.lang.reflect.Modifier; the signature
        // matches onClick(View) returning void.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.albefen.lcyg.czb.vip.activity.opr.VipHistoryDebtActivity",
                        "android.view.View", "view", "", "void"), 95);
    }

    // Woven click handler: the body runs through NoFastClickAspect
    @OnClick(R.id.comment_tv)
    public void onClick(View view) {
        // The aspect receives the closure, which holds this activity, the view and the join point;
        // the dialog body runs only if the aspect proceeds through it.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new VipHistoryDebtClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The aspect may throw checked Throwables; sneakyThrow rethrows them unchanged even
            // though onClick declares none.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Opens a remark dialog limited to 0 to 30 characters and prefilled with the current remark.
     * Because the input callback fires on every edit, remark follows the text as it is typed, and
     * Cancel resets it to null. On dismiss, the remark view is restyled from whatever remark now
     * holds.
     */
    static final void onClick_aroundBody0(VipHistoryDebtActivity activity, View view, JoinPoint point) {
        new MaterialDialog.Builder(activity)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog, which) -> {
                    activity.remark = null;
                })
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", activity.remark, (dialog, input) -> {
                    activity.remark = input.toString();
                })
                .dismissListener(dialog -> {
                    CommonUtils.applyArrowStyle(activity, activity.remark, activity.binding.commentTv);
                })
                .build()
                .show();
    }

    @OnTextChanged(value = R.id.money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        DecimalInputHelper.filterTwoDecimals(s);
        DecimalInputHelper.filterDecimalInput(binding.moneyEt, 7);
        String input = s.toString();
        // Empty or non-numeric text counts as 0. For example, input "50" with a balance of -100
        // passes 50 and 100 to formatSum.
        double inputD = StringUtils.toDouble(input, 0.0d);
        binding.rechargeAfterTv.setText(MoneyUtils.formatSum(inputD, -vip.getAccountBalance()));
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        // Clearing the flag on any presenter message lets the user press OK again after a failure.
        submitting = false;
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        submitting = false;
    }

    @Override
    public void onItemRemoved(ApiResponse apiResponse) {
        super.onItemRemoved(apiResponse);
        submitting = false;
    }

    private void submitDebt() {
        // The flag is raised before validation, so each early return below must lower it again.
        submitting = true;
        // Null as the fallback means empty or unparseable text is caught as missing, not treated
        // as 0.
        Double money = StringUtils.parseDouble(binding.moneyEt.getText().toString().trim(), null);
        if (money == null) {
            showToast("请输入欠款金额");
            submitting = false;
            return;
        }
        if (money == 0) {
            showToast("欠款金额不能为0");
            submitting = false;
            return;
        }
        // The record is built with realMoney equal to the single payment amount.
        SaleRecord saleRecord = new SaleRecord();
        saleRecord.setDocumentType(BillType.HYQK.name());
        saleRecord.setVipId(vip.getId());
        saleRecord.setDescription(remark);
        List<PayRecord> payRecordList = new ArrayList<>();
        PayRecord payRecord = new PayRecord();
        payRecord.setPayMode(payMode);
        payRecord.setMoney(money);
        payRecordList.add(payRecord);
        saleRecord.setPayList(payRecordList);
        saleRecord.setState(OrderStatus.NORMAL.code());
        saleRecord.setVipName(vip.getVipName());
        saleRecord.setRealMoney(money);
        saleRecord.setPayModes(payMode);
        // submitting stays true here; the presenter's callbacks are what reset it.
        presenter.submitSale(saleRecord);
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type only exists so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
