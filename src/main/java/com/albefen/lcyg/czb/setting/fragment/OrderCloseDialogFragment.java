/*
 * Shows a password-confirmation dialog that either closes or reopens a month of orders, depending
 * on the oprFlag of the CurrentMonth passed in. readArguments reads that CurrentMonth from the
 * "DATA" argument, and initView depends on it already being set when it labels the button and hint
 * text. On confirm, the typed password is checked locally against the current employee's stored
 * encrypted password before the presenter is called. The presenter reports back through the
 * LoadingView methods, most of which dismiss the dialog, and an optional outside listener is told
 * when it goes away.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.databinding.DialogOrderCloseBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.fbj.R;

import java.util.Map;

import app.employee.EmployeeManager;

import app.model.CurrentMonth;

import app.tenant.OrderClosePresenter;

import tenantview.LoadingView;
import org.aspectj.lang.JoinPoint;

/**
 * @description: 封账/解封 输入密码确认框
 */
public class OrderCloseDialogFragment extends BaseDialogFragment<DialogOrderCloseBinding> implements LoadingView {

    /**
     * Month record from the arguments: oprFlag picks close (1) or reopen (anything else),
     * currentMonth is shown and sent when closing, and id is sent when reopening.
     */
    private CurrentMonth closeInfo;

    private OrderClosePresenter presenter;

    /**
     * Optional; null means nobody outside is notified on dismiss.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * The CurrentMonth is stored as a Serializable under "DATA" so it survives fragment recreation
     * and is read back in readArguments under the same key.
     */
    public static OrderCloseDialogFragment newInstance(CurrentMonth currentMonth) {
        Bundle args = new Bundle();
        args.putSerializable("DATA", currentMonth);
        OrderCloseDialogFragment fragment = new OrderCloseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_close;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        // 85% of the screen width, truncated to int; for example a 1080 px wide screen gives 918.
        return (int) (DisplayUtils.getScreenWidth(activity) * 0.85);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new OrderClosePresenter(this, activity);
    }

    @Override
    protected void initView() {
        // oprFlag 为 1 时封账，否则解封
        if (closeInfo.getOprFlag() == 1) {
            binding.okButton.setText("封账");
            binding.hintTv.setText(SpannableFactory.createEmpty().append2("封账节点位置")
                    .append2(DateUtils.formatDate(closeInfo.getCurrentMonth(), DateUtils.DateFormatType.ONLY_MONTH_CN))
                    .foregroundColor(getContext().getColor(R.color.colorPrimary))
                    .build());
            // The warning line is only filled in for closing; the reopen branch hides it instead.
            binding.warningTv.setText("封账完成后" + DateUtils.formatDate(closeInfo.getCurrentMonth(), DateUtils.DateFormatType.ONLY_MONTH_CN) + "及以上的账单不可修改作废补单操作");
        } else {
            binding.okButton.setText("解封");
            binding.hintTv.setText(SpannableFactory.createEmpty().append2("解封节点位置")
                    .append2(DateUtils.formatDate(closeInfo.getCurrentMonth(), DateUtils.DateFormatType.ONLY_MONTH_CN))
                    .foregroundColor(getContext().getColor(R.color.colorPrimary))
                    .build());
            binding.warningTv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.dialog_ok_btn, R.id.dialog_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel_btn: {
                dismissAllowingStateLoss();
                break;
            }
            case R.id.dialog_ok_btn: {
                String password = binding.passwordEt.getText().toString();
                // An empty field is rejected before any employee lookup or encryption is done.
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入账号密码");
                    return;
                }
                Employee employee = EmployeeManager.getInstance().getCurrentEmployee();
                // The typed text is encrypted and compared with the stored value, so a missing
                // current employee is reported the same way as a wrong password.
                if (employee == null || !employee.getPassword().equals(CryptoUtils.encrypt(password))) {
                    showToast("账号密码有误，请重新输入");
                    return;
                }
                // Closing sends the month formatted as ONLY_MONTH, while reopening identifies the
                // record by its id instead; both also send the plain typed password.
                if (closeInfo.getOprFlag() == 1) {
                    presenter.closeOrderByMonth(password, DateUtils.formatDate(closeInfo.getCurrentMonth(), DateUtils.DateFormatType.ONLY_MONTH));
                } else {
                    presenter.closeOrder(password, closeInfo.getId());
                }
                break;
            }
        }
    }

    /**
     * Static forwarder to onViewClicked; the JoinPoint argument is not used.
     */
    static final void onViewClicked_aroundBody0(OrderCloseDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            closeInfo = (CurrentMonth) arguments.getSerializable("DATA");
        }
        // With cancelable off, back presses and outside touches do not close the dialog, so it
        // only closes through the buttons or the presenter callbacks.
        setCancelable(false);
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public OrderCloseDialogFragment setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        // For SYNC_OUT_STATE_ERROR every branch shows the server message and dismisses once that
        // error dialog is acknowledged, whatever "others" or "state" hold; all other codes go to
        // the base handling.
        switch (ErrorCode.of(response.getCode())) {
            case SYNC_OUT_STATE_ERROR:{
                Map<String, Object> others = response.getOthers();
                if(others == null || others.isEmpty()){
                    showErrorWithListener(response.getMessage(), dialog -> dismissAllowingStateLoss());
                }else{
                    if(others.containsKey("state")){
                        Integer state = (Integer)others.get("state");
                        if(state == OrderStatus.REJECTED.code()){
                            showErrorWithListener(response.getMessage(), dialog -> dismissAllowingStateLoss());
                        }else{
                            showErrorWithListener(response.getMessage(), dialog -> dismissAllowingStateLoss());
                        }
                    }else{
                        showErrorWithListener(response.getMessage(), dialog -> dismissAllowingStateLoss());
                    }
                }
            }
            break;
            default:{
                super.onItemRemoved(response);
            }
        }
    }

    @Override
    public void onClear() {
        // Calls the base showLoading explicitly because this class overrides showLoading to
        // dismiss rather than show a loading indicator.
        super.showLoading();
    }

    @Override
    public void showLoading() {
        // The dialog closes once the month is closed. The state-loss variant does not throw if
        // the activity has already saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void hideLoading() {
        // Hiding the loading state also closes the dialog.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base dismissal runs before the outside listener is called.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
