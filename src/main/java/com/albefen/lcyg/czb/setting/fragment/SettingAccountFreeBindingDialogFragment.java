/*
 * Lets the user bind a different mobile phone by requesting a captcha and then submitting phone
 * and captcha to a caller-supplied listener. The verify button checks the phone and asks the
 * CaptchaPresenter, created in initData, to send a code. The view callback showCaptcha then runs a
 * 60-second countdown that keeps the button disabled. The login button repeats the phone checks,
 * adds captcha checks and hands both values to BindListener, and the timer is cancelled in
 * onDestroyView.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.databinding.DialogSettingAccountFreeBindingBinding;
import com.albefen.lcyg.fbj.R;

import java.util.Objects;

import app.dao.TenantInfoDao;

import app.presenter3.CaptchaPresenter;

import app.view.AccountBindingView;
import org.aspectj.lang.JoinPoint;

public class SettingAccountFreeBindingDialogFragment extends BaseDialogFragment<DialogSettingAccountFreeBindingBinding> implements AccountBindingView {

    /**
     * Optional; if it is unset, a submission that passes every check is dropped without notice.
     */
    private BindListener bindListener;
    private CaptchaPresenter presenter;

    /**
     * Runs for 60000 ms and ticks every 1000 ms. onTick shows whole seconds left by truncating
     * division, so 59400 ms shows 59, and keeps the button disabled; onFinish re-enables it with
     * the retry label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onFinish() {
            binding.captchaBtn.setText("重新获取");
            binding.captchaBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            int countDown = (int) (millisUntilFinished / 1000);
            binding.captchaBtn.setText(countDown + "秒");
            binding.captchaBtn.setEnabled(false);
        }
    };

    /**
     * Checks run in order: phone not empty, valid format, not the tenant's current phone, captcha
     * not empty, at least 6 characters. The first failure shows a toast and stops.
     */
    private void submitBinding() {
        String mobilePhone = binding.phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobilePhone)) {
            showToast("请填写手机号");
            return;
        }
        if (!PhoneUtils.isValidPhone(mobilePhone)) {
            showToast("请输入正确手机号");
            return;
        }

        // Rebinding to the number already stored for the tenant is rejected.
        if (Objects.equals(TenantInfoDao.create().findFirst().getMobilePhone(), mobilePhone)) {
            showToast("无效操作");
            return;
        }

        String captcha = binding.captchaEt.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)) {
            showToast("请填写验证码");
            return;
        }
        // Only the length is checked here, so any code of 6 or more characters passes on.
        if (captcha.length() < 6) {
            showToast("验证码错误");
            return;
        }
        if (null != bindListener) {
            bindListener.onBindSubmit(mobilePhone, captcha);
        }
    }

    public static SettingAccountFreeBindingDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        SettingAccountFreeBindingDialogFragment fragment = new SettingAccountFreeBindingDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedState) {

    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_account_free_binding;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The fragment passes itself as the view, so the presenter's callbacks reach showCaptcha.
        presenter = new CaptchaPresenter(this, activity);
    }

    /**
     * Returns this, so the call can be chained on newInstance.
     */
    public SettingAccountFreeBindingDialogFragment setBindListener(BindListener bindListener) {
        this.bindListener = bindListener;
        return this;
    }

    @OnClick({R.id.verify_code_btn, R.id.login_btn})
    @NoFastClick
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id; other ids do nothing.
        switch (view.getId()) {
            case R.id.verify_code_btn:
                String mobilePhone = binding.phoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(mobilePhone)) {
                    showToast("手机不能为空");
                    return;
                } else if (!PhoneUtils.isValidPhone(mobilePhone)) {
                    showToast("请输入正确手机号！");
                    return;
                }

                if (Objects.equals(TenantInfoDao.create().findFirst().getMobilePhone(), mobilePhone)) {
                    showToast("无效操作");
                    return;
                }
                // 请求发送验证码
                presenter.sendInviteCaptcha(mobilePhone);
                break;
            case R.id.login_btn:
                submitBinding();
                break;
        }
    }

    /**
     * Calls onViewClicked on the given fragment; the join point argument is never read.
     */
    static final void onViewClicked_aroundBody0(SettingAccountFreeBindingDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void showCaptcha(String phone) {
        // Moves focus to the captcha field so the received code can be typed at once.
        countDownTimer.start();
        binding.captchaEt.requestFocus();
        showToast("验证码已发送");
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view is torn down, so no later tick or finish writes to the button
        // binding.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    public interface BindListener {
        void onBindSubmit(String mobilePhone, String captcha);
    }

}
