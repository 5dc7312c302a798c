/*
 * Lets the user replace the account phone number: request a verification code for the new number,
 * then submit the number together with the code. onViewClicked checks the password against a
 * stored employee record and the number's format before calling PhoneBindPresenter, which holds
 * this activity as its view. The PagingView callbacks serve this flow. loadMore reacts to a sent
 * code with a toast and a 60-second countdown on the code button. resetPaging reports success and
 * returns the new number as the result. onClear and onRefresh show and hide the loading dialog.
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
import com.albefen.lcyg.czb.databinding.ActivitySettingAccountChangePhoneBinding;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.fbj.R;

import java.text.MessageFormat;

import app.employee.EmployeeManager;

import app.tenant.PhoneBindPresenter;

import org.aspectj.lang.JoinPoint;
import tenantview.PagingView;

/**
 * 更换手机号码
 */
public class SettingAccountChangePhoneActivity extends
        BaseActivity<ActivitySettingAccountChangePhoneBinding> implements PagingView {

    private PhoneBindPresenter presenter;

    /**
     * Disables the code button for 60 seconds, labelling it with the whole seconds left; 30,900 ms
     * left shows as 30. When time runs out, the button is re-enabled with a retry label.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int restSeconds = (int) (millisUntilFinished / 1000);
            binding.codeButton.setEnabled(false);
            binding.codeButton.setText(MessageFormat.format("{0}秒", restSeconds));
        }

        @Override
        public void onFinish() {
            binding.codeButton.setEnabled(true);
            binding.codeButton.setText("重新获取");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_account_change_phone;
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
        presenter = new PhoneBindPresenter(this, this);
    }

    @Override
    public void onError2(String errMsg) {
        showToast(errMsg);
    }

    /**
     * Handles a successful code request: shows a toast, starts the countdown and focuses the code
     * field. No sent flag is recorded, so submit does not check that a code was ever requested.
     */
    @Override
    public void loadMore() {
        showToast("验证码已发送至您的手机");
        countDownTimer.start();
        binding.accountCodeInput.requestFocus();
    }

    /**
     * Handles a successful bind. onError2 shows the success toast, then result code 108 is set
     * with the untrimmed new number under the key PHONE.
     */
    @Override
    public void resetPaging() {
        onError2("手机号修改成功");
        ActivityNavigator.setResultWithExtras(this, 108,
                new String[]{"PHONE"},
                new Object[]{binding.accountNewPhoneInput.getText().toString()});
    }

    /**
     * Requires only that the trimmed code is non-blank.
     */
    private boolean validateVerifyCode() {
        String code = binding.accountCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            binding.accountCodeInput.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Stops at the first failure, showing a toast and focusing that field. The checks run in
     * order: password present; password correct, meaning its encrypted form equals the stored
     * password of the employee with code "0000" (a missing employee also fails); number present;
     * number passes PhoneUtils.isPhone.
     */
    private boolean validatePhoneAndPassword() {
        String password = binding.accountPwdInput.getText().toString().trim();
        String newPhone = binding.accountNewPhoneInput.getText().toString().trim();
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
        if (TextUtils.isEmpty(newPhone)) {
            showToast("请输入手机号");
            binding.accountNewPhoneInput.requestFocus();
            return false;
        }
        if (!PhoneUtils.isPhone(newPhone)) {
            showToast("请输入正确的手机号");
            binding.accountNewPhoneInput.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * A code request needs only the password and number checks. Submit adds the code check and
     * passes both the number and the code trimmed.
     */
    @OnClick({R.id.submit_btn, R.id.code_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_btn:
                if (validatePhoneAndPassword()) {
                    presenter.sendBindPhoneCaptcha(binding.accountNewPhoneInput.getText().toString().trim());
                }
                break;
            case R.id.submit_btn:
                if (validatePhoneAndPassword()
                        && validateVerifyCode()) {
                    presenter.bindPhone(binding.accountNewPhoneInput.getText().toString().trim(),
                            binding.accountCodeInput.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards to the given activity's onViewClicked; the join point argument is not used.
     */
    static final void onViewClicked_aroundBody0(SettingAccountChangePhoneActivity activity, View view, JoinPoint point) {
        activity.onViewClicked(view);
    }

    /**
     * Cancelling the timer keeps its callbacks from touching the binding after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

}
