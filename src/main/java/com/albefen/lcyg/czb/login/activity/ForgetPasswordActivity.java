/*
 * Password reset screen: the user enters a phone number to request an SMS code, then submits the
 * code with a new password typed twice. Both steps go through the reset presenter. A successful
 * code send starts a 60-second countdown that disables the code button. A successful reset shows a
 * toast and closes the screen, and the presenter's onClear and onRefresh show and hide the loading
 * dialog.
 */
package com.albefen.lcyg.czb.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.databinding.ActivityForgetPwdBinding;
import com.albefen.lcyg.fbj.R;

import app.presenter.login.PasswordResetPresenter;

import view.ResetView;
import org.aspectj.lang.JoinPoint;

public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPwdBinding>
    implements ResetView
{
    private PasswordResetPresenter forgetPasswordPresenter;
    /**
     * The timer runs 60000 ms in 1000 ms ticks. Each tick shows whole seconds left, so 59500 ms
     * shows 59, and onFinish enables the button again with a retry label.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onFinish() {
            binding.verifyCodeBtn.setEnabled(true);
            binding.verifyCodeBtn.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.verifyCodeBtn.setEnabled(false);
            binding.verifyCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void init() {

    }

    @Override
    public void onRefresh() {
        super.dismissLoading();
    }

    @Override
    public void onClear() {
        super.showLoadingDialog();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        forgetPasswordPresenter = new PasswordResetPresenter(this, this);
    }

    @Override
    public void onResetSuccess() {
        showToast("密码重置成功");
        finish();
    }

    @Override
    public void onError2(String errorMessage) {
        super.showToast(errorMessage);
    }

    @Override
    public void onCaptchaSent() {
        // 启动验证码倒计时
        countDownTimer.start();
        binding.verifyCodeEt.requestFocus();
    }

    /**
     * 点击事件处理
     */
    @NoFastClick
    @OnClick({R.id.verify_code_btn, R.id.submit_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.verify_code_btn) {
            String phone = binding.phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号码");
                return;
            }
            // An empty number and a malformed number give different messages, and the second is
            // shown through onError2.
            if (!PhoneUtils.isMobile(phone)) {
                onError2("请输入正确手机号");
                return;
            }
            forgetPasswordPresenter.sendCaptcha(phone);
        } else if (view.getId() == R.id.submit_btn) {
            submitNewPassword();
        }
    }

    /**
     * Static forwarder that calls onClick on the given activity; it does not use the join point.
     */
    static final void onClick_aroundBody0(ForgetPasswordActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    /**
     * 提交新密码
     */
    private void submitNewPassword() {
        String phone = binding.phoneEt.getText().toString().trim();
        String verifyCode = binding.verifyCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
            return;
        }
        if (!PhoneUtils.isMobile(phone)) {
            onError2("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入短信验证码");
            return;
        }
        String password = binding.passwordEt.getText().toString().trim();
        String enterPassword = binding.enterPasswordEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(enterPassword)) {
            showToast("请输入确认密码");
            return;
        }
        // Checks run in this order and stop at the first failure. Length is measured after
        // trimming, so "  12345 " counts as 5 characters and is rejected.
        if (password.length() < 6) {
            showToast("新密码不能小于6位数");
            return;
        }
        if (!enterPassword.equals(password)) {
            showToast("两次密码不一致");
            return;
        }
        // The argument order is verification code, then phone, then password.
        forgetPasswordPresenter.resetPassword(verifyCode, phone, password);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any further tick or finish callback from updating the button once the
        // screen is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
