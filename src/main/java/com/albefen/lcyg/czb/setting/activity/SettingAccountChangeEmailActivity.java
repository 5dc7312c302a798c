/*
 * Lets the user replace the account email in two steps: request a verification code for the new
 * address, then submit the address with that code. Both buttons route through onViewClicked. It
 * first checks the entered password against a stored employee record and checks the email format,
 * then passes the work to an EmailBindPresenter built with this activity as its view. The
 * ProgressView callbacks drive the screen. showProgress reacts to a sent code by starting a
 * 60-second countdown on the code button. hideProgress reports success and returns the new email
 * as the activity result. onClear and onRefresh show and hide the loading dialog.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.databinding.ActivitySettingAccountChangeEmailBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.fbj.R;

import java.text.MessageFormat;

import app.employee.EmployeeManager;

import app.tenant.EmailBindPresenter;

import org.aspectj.lang.JoinPoint;
import tenantview.ProgressView;

/**
 * 更换邮箱
 */
public class SettingAccountChangeEmailActivity extends
        BaseActivity<ActivitySettingAccountChangeEmailBinding> implements ProgressView {

    private EmailBindPresenter presenter;
    /**
     * Set only in showProgress and never cleared. Once one code has been sent, submit stops asking
     * the user to request one, even after the countdown has ended.
     */
    private boolean codeSent = false;

    /**
     * Runs for 60 seconds with one tick per second and keeps the code button disabled while it
     * runs. The label shows whole seconds left, truncated: 59,400 ms left displays as 59.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int restSeconds = (int) (millisUntilFinished / 1000);
            binding.codeButton.setEnabled(false);
            binding.codeButton.setText(MessageFormat.format("{0}秒", restSeconds));
        }

        // Once the full minute has elapsed, the button is usable again and offers a retry.
        @Override
        public void onFinish() {
            binding.codeButton.setEnabled(true);
            binding.codeButton.setText("重新获取");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_account_change_email;
    }

    @Override
    protected void init() {

    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void onClear() {
        showLoadingDialog();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.presenter = new EmailBindPresenter(this, this);
    }

    /**
     * Handles a successful code request. It sets codeSent so submit validation can pass, starts
     * the countdown and moves focus to the code field.
     */
    @Override
    public void showProgress() {
        showToast("验证码已发送！");
        codeSent = true;
        countDownTimer.start();
        binding.accountCodeInput.requestFocus();
    }

    @Override
    public void onError2(String errMsg) {
        showToast(errMsg);
    }

    /**
     * Handles a successful bind. onError2 is reused here only to show the success toast. The
     * method then sets result code 109 with the new email under the key EMAIL, read from the field
     * without trimming.
     */
    @Override
    public void hideProgress() {
        onError2("邮箱修改成功");
        ActivityNavigator.setResultWithExtras(this, 109,
                new String[]{"EMAIL"},
                new Object[]{binding.accountNewEmailInput.getText().toString()});
    }

    /**
     * Runs four checks in order: password present, password correct, email present, email well
     * formed. The password is correct when its encrypted form equals the stored password of the
     * employee looked up by code "0000"; a missing employee also counts as wrong. The first
     * failure shows a toast, focuses the offending field and returns false.
     */
    private boolean validatePasswordAndEmail() {
        String password = binding.accountPwdInput.getText().toString().trim();
        String newEmail = binding.accountNewEmailInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            binding.accountPwdInput.requestFocus();
            return false;
        }
        Employee employee = EmployeeManager.getInstance().getByCode("0000");
        if (employee == null || !employee.getPassword().equals(CryptoUtils.encrypt(password))) {
            showToast("密码有误，请重新输入");
            binding.accountPwdInput.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(newEmail)) {
            showToast("请输入邮箱账号");
            binding.accountNewEmailInput.requestFocus();
            return false;
        }
        if (!PhoneUtils.isEmail(newEmail)) {
            showToast("请输入正确的邮箱账号");
            binding.accountNewEmailInput.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Guards submit. It rejects the form until a code has been sent, then requires a non-blank
     * code.
     */
    private boolean validateVerifyCode() {
        if (!codeSent) {
            showToast("请获取验证码");
            return false;
        }
        String code = binding.accountCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            binding.accountCodeInput.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Cancelling stops any pending ticks, so onTick and onFinish no longer touch the binding once
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Submit re-runs the password and email checks, so edits made after requesting a code are
     * validated again. The code itself goes to bindEmail exactly as typed, without trimming.
     */
    @OnClick({R.id.submit_btn, R.id.code_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_btn:
                if (validatePasswordAndEmail()) {
                    presenter.sendEmailCaptcha(binding.accountNewEmailInput.getText().toString().trim());
                }
                break;
            case R.id.submit_btn:
                if (validatePasswordAndEmail() && validateVerifyCode()) {
                    presenter.bindEmail(binding.accountNewEmailInput.getText().toString().trim(),
                            binding.accountCodeInput.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards to the given activity's onViewClicked; the join point argument is not used.
     */
    static final void onViewClicked_aroundBody0(SettingAccountChangeEmailActivity activity, View view, JoinPoint point) {
        activity.onViewClicked(view);
    }
}
