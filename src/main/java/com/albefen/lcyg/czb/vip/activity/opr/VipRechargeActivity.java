/*
 * Screen for topping up a member's balance. The member arrives as a serialized Vip intent extra,
 * the amount is typed through a custom keyboard, a pay mode is picked from radio buttons, and an
 * optional remark comes from a dialog. Submitting builds a single-payment recharge SaleRecord and
 * hands it to SaleSubmitPresenter. The DebtView callbacks here clear the submitting flag, show or
 * dismiss the loading dialog, or, in showSale, print the record and return the member id as the
 * result. Neither click handler runs its body directly: each passes a closure to
 * NoFastClickAspect, and the static _aroundBody methods run only when that advice proceeds through
 * the closure.
 */
package com.albefen.lcyg.czb.vip.activity.opr;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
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
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipRechargeBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.presenter.SaleSubmitPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

import views.DebtView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.dao.TenantInfoDao;
import print.PrintManager;

public class VipRechargeActivity extends BaseActivity<ActivityVipRechargeBinding> implements DebtView {
    /**
     * Static join-point descriptors built once in the class initializer; each click combines one
     * with this instance and the clicked view through Factory.makeJP.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private static JoinPoint.StaticPart onViewClickedStaticPart;

    private SaleSubmitPresenter presenter;
    /**
     * Pay mode code sent with the recharge; it stays PayType.WZF until a radio button's hint
     * replaces it in onViewClicked_aroundBody2.
     */
    private String payMode = PayType.WZF.name();

    private Vip vip;
    // 当前余额
    private double balance;
    // 备注
    private String remark;
    /**
     * Set when submitRecharge starts, so the keyboard OK button cannot submit twice. It is cleared
     * on validation failure, onMessage, onItemRemoved and onLoadingCancelled, while showSale
     * leaves it set.
     */
    private boolean submitting = false;
    private ActivityKeyboardHelper keyboard;
    /**
     * Loaded in initData; while it is null, repeated pay-mode taps show no payment code.
     */
    private TenantInfo tenantInfo;
    /**
     * Id of the radio button tapped last; a second tap on the same id opens the payment-code
     * dialog. -1 is View.NO_ID, so the first tap never counts as a repeat.
     */
    private int lastCheckedId = -1;

    static {
        initStaticParts();
    }

    /**
     * Builds the method-execution static parts for onClick and onViewClicked, each with one View
     * parameter named view and a void return; the Factory ties the join points to this source file
     * and class.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("VipRechargeActivity.java", VipRechargeActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.albefen.lcyg.czb.vip.activity.opr.VipRechargeActivity",
                        "android.view.View", "view", "", "void"), 110);
        onViewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.vip.activity.opr.VipRechargeActivity",
                        "android.view.View", "view", "", "void"), 126);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_recharge;
    }

    @Override
    protected void init() {
        keyboard = new ActivityKeyboardHelper(this, false);
        keyboard.attachEditText(binding.moneyEt);
        // OK on the custom keyboard takes focus off the amount field and submits, unless a
        // submission is already in progress.
        keyboard.setOnOkClick(() -> {
            binding.moneyEt.clearFocus();
            if (submitting) {
                return;
            }
            submitRecharge();
        });
        // Re-attaching on focus keeps the custom keyboard bound to the amount field when focus
        // comes back from the remark view, whose own focus hides the panel.
        binding.moneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboard.attachEditText(binding.moneyEt);
            }
        });
        binding.commentTv.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboard.hidePanel();
            }
        });
    }

    /**
     * 提交充值
     */
    private void submitRecharge() {
        // Validates the typed amount, then sends a member-recharge (BillType.HYCZ) record whose
        // single PayRecord carries the whole amount in the selected pay mode. Example: "50" gives
        // one PayRecord of 50.0 and receivedMoney 50.0.
        submitting = true;
        // Empty or unparseable text yields null through the null default; "0.00" parses to 0.0 and
        // is rejected by the next check.
        Double money = StringUtils.parseDouble(binding.moneyEt.getText().toString().trim(), null);
        if (money == null) {
            showToast("请输入充值金额！");
            // Clearing the flag on each early return lets the next OK press try again.
            submitting = false;
            return;
        }
        if (money == 0D) {
            showToast("充值金额不能为0！");
            submitting = false;
            return;
        }
        SaleRecord record = new SaleRecord();
        record.setDocumentType(BillType.HYCZ.name());
        record.setVipId(vip.getId());
        record.setDescription(remark);
        List<PayRecord> payList = new ArrayList<>();
        PayRecord payRecord = new PayRecord();
        payRecord.setPayMode(payMode);
        payRecord.setMoney(money);
        payList.add(payRecord);
        record.setPayList(payList);
        record.setState(OrderStatus.NORMAL.code());
        record.setVipName(vip.getVipName());
        record.setReceivedMoney(money);
        // payModes holds the same single pay mode as the one PayRecord.
        record.setPayModes(payMode);
        // Nothing is reset here: the flag is cleared later by the callbacks, or stays set after
        // showSale.
        presenter.submitSale(record);
    }

    @OnClick({R.id.comment_tv})
    public void onClick(View view) {
        // The remark dialog in onClick_aroundBody0 runs only if NoFastClickAspect proceeds through
        // the VipRechargeClickClosure built over this activity, the view and the join point.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new VipRechargeClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes any Throwable from the advice up unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    /**
     * Opens a remark dialog pre-filled with the current remark and limited to 0 to 30 characters.
     * alwaysCallInputCallback fires the input callback on every edit, so remark follows the text
     * as it is typed. Cancel sets it to null, and any dismissal refreshes the comment view's arrow
     * style from the final remark.
     */
    static final void onClick_aroundBody0(VipRechargeActivity activity, View view, JoinPoint point) {
        new MaterialDialog.Builder(activity)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog, which) -> activity.remark = null)
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", activity.remark, (dialog, input) -> activity.remark = input.toString())
                .dismissListener(d -> CommonUtils.applyArrowStyle(activity, activity.remark, activity.binding.commentTv))
                .build()
                .show();
    }

    @OnClick({R.id.radio_xj, R.id.radio_wx, R.id.radio_ali, R.id.radio_union})
    public void onViewClicked(View view) {
        // Pay-mode click, routed through NoFastClickAspect with a VipRechargeViewClickedClosure in
        // the same way as onClick.
        try {
            JoinPoint point = Factory.makeJP(onViewClickedStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new VipRechargeViewClickedClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Selects the pay mode from the tapped radio and shows its label. A second tap in a row on the
     * wechat, alipay or union radio, with tenant info loaded and a valid amount, shows the
     * tenant's payment-code image. Example: tap radio_wx (lastCheckedId becomes its id), enter 20,
     * tap it again, and the dialog is titled with the radio label and the formatted 20.
     */
    static final void onViewClicked_aroundBody2(VipRechargeActivity activity, View view, JoinPoint point) {
        RadioButton radio = (RadioButton) view;
        // The hint, not the visible text, carries the pay mode code stored in payMode.
        activity.payMode = radio.getHint().toString();
        activity.binding.payTypeTv.setText(radio.getText());
        // 再次点击同一支付方式时显示收款码
        if (activity.tenantInfo != null && activity.lastCheckedId == view.getId()) {
            String codeUrl = "";
            // radio_xj has no case, as does any radio whose tenant URL is empty. Either way
            // codeUrl stays empty, the amount is still validated, and no dialog opens.
            switch (view.getId()) {
                case R.id.radio_wx:
                    if (!TextUtils.isEmpty(activity.tenantInfo.getPersonalWechatCodeLinkUrl())) {
                        codeUrl = activity.tenantInfo.getPersonalWechatCodeLinkUrl();
                    }
                    break;
                case R.id.radio_ali:
                    if (!TextUtils.isEmpty(activity.tenantInfo.getPersonalAlipayCodeLinkUrl())) {
                        codeUrl = activity.tenantInfo.getPersonalAlipayCodeLinkUrl();
                    }
                    break;
                case R.id.radio_union:
                    if (!TextUtils.isEmpty(activity.tenantInfo.getPersonalYlkCodeLinkUrl())) {
                        codeUrl = activity.tenantInfo.getPersonalYlkCodeLinkUrl();
                    }
                    break;
            }
            // The amount is checked before the URL, so an empty or zero amount shows a toast even
            // when no code would be shown. The early return leaves lastCheckedId equal to this id,
            // so the next tap tries again.
            Double money = StringUtils.parseDouble(activity.binding.moneyEt.getText().toString().trim(), null);
            if (money == null) {
                activity.showToast("请填写充值金额");
                return;
            }
            if (money == 0D) {
                activity.showToast("充值金额不能为0！");
                return;
            }

            if (!TextUtils.isEmpty(codeUrl)) {
                MaterialDialog dialog = new MaterialDialog.Builder(activity)
                        .customView(R.layout.dialog_pay_code, false)
                        .build();
                // The dialog is shown only when its custom view exists. The image gets at least
                // half the screen height before the URL is loaded into it.
                if (dialog.getCustomView() != null) {
                    View customView = dialog.getCustomView();
                    TextView titleTv = customView.findViewById(R.id.text);
                    titleTv.setText(radio.getText() + "收款: " + MoneyUtils.formatMoney(money));
                    ImageView imageView = customView.findViewById(R.id.image_view);
                    imageView.setMinimumHeight(DisplayUtils.getScreenHeight(activity) / 2);
                    GlideUtils.loadUrl(activity, codeUrl, imageView);
                    dialog.show();
                }
            }
        }
        // Recorded last, so the next tap is compared against this one.
        activity.lastCheckedId = view.getId();
    }

    @OnTextChanged(value = R.id.money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Runs after every edit of the amount field. The two DecimalInputHelper calls constrain
        // the text first. The text is then parsed with 0 as the fallback, so an empty field counts
        // as 0 when formatBalanceAfter builds the after-recharge text.
        DecimalInputHelper.filterTwoDecimals(s);
        DecimalInputHelper.filterDecimalInput(binding.moneyEt, 7);
        double money = StringUtils.parseDoubleOrDefault(s.toString(), 0D);
        binding.rechargeAfterTv.setText(MoneyUtils.formatBalanceAfter(balance, money));
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        // Cancelling the loading dialog makes submission possible again.
        submitting = false;
    }

    @Override
    public void onMessage(String msg) {
        // Any message callback ends the current submission, so OK works again.
        submitting = false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SaleSubmitPresenter(this, this);
        tenantInfo = TenantInfoDao.create().findFirst();
        // Expects a Vip under the "VIP" extra; its id, name and balance are read here and again on
        // submit.
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        // A zero balance, including -0.0, which compares equal to 0.0, is stored as 0.0; any other
        // value is kept. Both labels start at that balance.
        balance = vip.getAccountBalance() != 0. ? vip.getAccountBalance() : 0.;
        binding.rechargeBeforeTv.setText(MoneyUtils.formatMoney(balance));
        binding.rechargeAfterTv.setText(MoneyUtils.formatMoney(balance));
    }

    @Override
    public void showSale(SaleRecord record, String payMode) {
        // On success the record is printed in normal document mode, then result code 112 returns
        // the member id under "ID" to the caller.
        PrintManager.getInstance().printRecord(record, payMode, DocumentMode.NORMAL);
        showToast("客户充值成功！");
        ActivityNavigator.setResultWithExtras(this, 112, new String[]{"ID"}, new Object[]{vip.getId()});
    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void onClear() {
        // onClear shows the loading dialog and onRefresh dismisses it.
        showLoadingDialog();
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        submitting = false;
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type exists only so callers can write throw rethrow(...); the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
