/*
 * A dialog for logging in to a different account with a phone number and an SMS code. The
 * send-code button checks the number, refuses the phone of the first stored tenant, and asks
 * CaptchaPresenter to send a code. The presenter answers through showCaptcha, which stores the SMS
 * token and starts a 60-second countdown on the button. The login button repeats the phone checks,
 * requires the token and a code of at least 6 characters, then passes the phone, code and token to
 * the listener.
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
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.databinding.DialogSettingChangeAccountPhoneLoginBinding;
import com.albefen.lcyg.fbj.R;

import java.util.Objects;

import app.dao.TenantInfoDao;
import app.presenter3.CaptchaPresenter;
import app.view.AccountBindingView;
import org.aspectj.lang.JoinPoint;

public class SettingChangeAccountPhoneLoginDialogFragment extends BaseDialogFragment<DialogSettingChangeAccountPhoneLoginBinding> implements AccountBindingView {

    private PhoneLoginListener listener;
    /**
     * Null until showCaptcha runs, and the login checks rely on that.
     */
    private String smsToken;

    private CaptchaPresenter presenter;

    /**
     * Counts down 60 seconds, ticking every second. For example, 59500 ms left gives 59 and the
     * button reads "59秒". The button stays disabled until onFinish re-enables it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
        @Override
        public void onFinish() {
            binding.verifyCodeBtn.setText("重新获取");
            binding.verifyCodeBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            int alreadySendSecond = (int) (millisUntilFinished / 1000);
            binding.verifyCodeBtn.setText(alreadySendSecond + "秒");
            binding.verifyCodeBtn.setEnabled(false);
        }
    };


    private void submit() {
        String phone = binding.phoneEt.getText()
                .toString()
                .trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            showToast("请输入正确手机号");
            return;
        }

        // Compares against the mobile phone of the first tenant in the local store. Entering that
        // same number counts as an invalid operation.
        if (Objects.equals(TenantInfoDao.create()
                .findFirst()
                .getMobilePhone(), phone)) {
            showToast("无效操作");
            return;
        }

        // smsToken is set only in showCaptcha, so login is blocked until a code has been sent.
        if (TextUtils.isEmpty(smsToken)) {
            showToast("验证码错误");
            return;
        }
        String code = binding.codeEt.getText()
                .toString()
                .trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请填写验证码");
            return;
        }

        // Codes shorter than 6 characters are rejected. Longer codes are passed on unchanged.
        if (code.length() < 6) {
            showToast("验证码错误");
            return;
        }

        if (listener != null) {
            listener.onLogin(phone, code, smsToken);
        }
    }


    public static SettingChangeAccountPhoneLoginDialogFragment newInstance() {
        Bundle args = new Bundle();
        SettingChangeAccountPhoneLoginDialogFragment fragment = new SettingChangeAccountPhoneLoginDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_change_account_phone_login;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The send-code click needs this presenter.
        presenter = new CaptchaPresenter(this, activity);
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {

    }

    public SettingChangeAccountPhoneLoginDialogFragment setLoginListener(PhoneLoginListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick({R.id.verify_code_btn, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                submit();
                break;
            case R.id.verify_code_btn:
                // The same phone checks as in submit run before any SMS is requested.
                String phone = binding.phoneEt.getText()
                        .toString()
                        .trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机不能为空");
                    return;
                }

                if (!PhoneUtils.isPhoneNumber(phone)) {
                    showToast("请输入正确手机号！");
                    return;
                }

                if (Objects.equals(TenantInfoDao.create()
                        .findFirst()
                        .getMobilePhone(), phone)) {
                    showToast("无效操作");
                    return;
                }

                // The token and the countdown arrive later, through showCaptcha.
                presenter.sendLoginCaptcha(phone);
                break;
            default:
                break;
        }
    }

    static final void onViewClicked_aroundBody0(SettingChangeAccountPhoneLoginDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    @Override
    public void showCaptcha(String smsToken) {
        // The token is kept for submit. A later successful send replaces it.
        this.smsToken = smsToken;
        countDownTimer.start();
        binding.codeEt.requestFocus();
        showToast("验证码已发送");
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view goes away, so that no later tick or finish touches the
        // released binding.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    public interface PhoneLoginListener {
        /**
         * Receives the phone, the typed code and the token from the latest showCaptcha.
         */
        void onLogin(String phone, String code, String smsToken);
    }
}
