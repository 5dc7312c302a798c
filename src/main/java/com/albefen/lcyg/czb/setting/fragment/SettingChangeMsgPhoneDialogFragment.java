/*
 * Lets the user change the phone number used for messages. Before either the code button or the
 * submit button does anything, checkPasswordAndPhone must pass: the account password has to match,
 * and the new number has to be well formed. The code button then calls
 * PhoneVerifyPresenter.sendPhoneCaptcha, and the submit button also requires a non-empty code
 * before it calls bindPhoneMessage. The PagingView callbacks carry the follow-up steps: loadMore
 * starts a 60-second resend countdown, and resetPaging hands the new number to the
 * OnPhoneChangedListener and closes. The presenter is created in initData, and onViewClicked
 * relies on it, so initData has to run before any click.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.databinding.FragmentSettingChangeMsgPhoneBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.fbj.R;

import java.text.MessageFormat;

import app.tenant.PhoneVerifyPresenter;
import app.employee.EmployeeManager;
import tenantview.PagingView;
import org.aspectj.lang.JoinPoint;

public class SettingChangeMsgPhoneDialogFragment extends BaseDialogFragment<FragmentSettingChangeMsgPhoneBinding> implements PagingView {

    private OnPhoneChangedListener phoneChangedListener;

    private PhoneVerifyPresenter presenter;

    /**
     * The fragment takes no parameters, so it attaches an empty argument bundle.
     */
    public static SettingChangeMsgPhoneDialogFragment newInstance() {
        SettingChangeMsgPhoneDialogFragment fragment = new SettingChangeMsgPhoneDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new PhoneVerifyPresenter(this, activity);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        // Turns off dismissal by the back button and by touching outside. The dialog then closes
        // only through the close button, the cancel button or the success path.
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_change_msg_phone;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public SettingChangeMsgPhoneDialogFragment setOnPhoneChangedListener(OnPhoneChangedListener phoneChangedListener) {
        this.phoneChangedListener = phoneChangedListener;
        return this;
    }

    /**
     * 验证码重新获取倒计时
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Converts the remaining milliseconds to whole seconds for the label; for example,
            // 45300 ms left shows 45秒. The button stays disabled on every tick, so no second code
            // can be requested while the countdown runs.
            int timer = (int) (millisUntilFinished / 1000);
            binding.codeBtn.setEnabled(false);
            binding.codeBtn.setText(MessageFormat.format("{0}秒", timer));
        }

        @Override
        public void onFinish() {
            // When the 60 seconds end, the button is enabled again with a resend label.
            binding.codeBtn.setEnabled(true);
            binding.codeBtn.setText("重新获取");
        }
    };

    @Override
    public void onDestroyView() {
        // Stops the countdown before the view is torn down, because onTick and onFinish write to
        // binding views.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void loadMore() {
        // Runs as the step after a code is sent. It confirms with a toast, locks the code button
        // through the countdown and moves focus to the code field.
        showToast("验证码已发送至您的手机");
        countDownTimer.start();
        binding.accountCodeEt.requestFocus();
    }

    @Override
    public void resetPaging() {
        // Success step: shows the message and passes the new number to the listener, then closes.
        // The number passed here is the untrimmed field text. The listener must already be set,
        // because it is called without a null check.
        onError2("手机号更改成功");
        phoneChangedListener.onPhoneChanged(binding.accountNewPhoneEt.getText().toString());
        dismissAllowingStateLoss();
    }

    @OnClick({ R.id.close_btn, R.id.code_btn, R.id.cancel_btn, R.id.submit_btn })
    public void onViewClicked(View view) {
        // Close and cancel only dismiss. Code and submit run the checks again each time, so a
        // password or number edited after a code was requested is validated again before
        // submitting.
        switch (view.getId()) {
            case R.id.close_btn:
            case R.id.cancel_btn:
                dismissAllowingStateLoss();
                break;
            case R.id.code_btn:
                if (checkPasswordAndPhone()) presenter.sendPhoneCaptcha(binding.accountNewPhoneEt.getText().toString().trim());
                break;
            case R.id.submit_btn:
                if (checkPasswordAndPhone() && checkVerifyCode()) {
                    presenter.bindPhoneMessage(binding.accountNewPhoneEt.getText().toString().trim(), binding.accountCodeEt.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static helper that forwards to onViewClicked with the given fragment and view; it never
     * reads the JoinPoint argument.
     */
    static final void onViewClicked_aroundBody0(SettingChangeMsgPhoneDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    /**
     * 验证密码和手机号
     *
     * @return 密码和手机号是否全部正确填写
     */
    private boolean checkPasswordAndPhone() {
        // The checks run in a fixed order: empty password, password mismatch, empty number, bad
        // number format. The first failure shows a toast, focuses the field at fault and returns
        // false.
        String password = binding.accountPwdEt.getText().toString().trim();
        String newPhone = binding.accountNewPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            binding.accountPwdEt.requestFocus();
            return false;
        }
        // Encrypts the typed password with CryptoUtils and compares it with the stored password of
        // the employee fetched under "0000". A missing employee counts as a wrong password.
        Employee employee = EmployeeManager.getInstance().getEmployee("0000");
        if (employee == null || !employee.getPassword().equals(CryptoUtils.encrypt(password))) {
            showToast("密码有误，请重新输入");
            binding.accountPwdEt.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(newPhone)) {
            showToast("请输入手机号");
            binding.accountNewPhoneEt.requestFocus();
            return false;
        }
        if (!PhoneUtils.isPhoneNumber(newPhone)) {
            showToast("请输入正确的手机号");
            binding.accountNewPhoneEt.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 验证验证码
     *
     * @return 验证码是否输入
     */
    private boolean checkVerifyCode() {
        // Only checks that a code was entered; the submit call sends the field text untrimmed.
        String code = binding.accountCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            binding.accountCodeEt.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Callback that receives the new number after a successful change.
     */
    public interface OnPhoneChangedListener {
        void onPhoneChanged(String newPhone);
    }
}
