/*
 * Completes a new-device captcha login by adding a password. It reads the phone, code and
 * captchaId from the intent, validates the two password fields, and repeats the
 * CaptchaLoginPresenter login with the encrypted password. A successful login starts
 * SyncPresenter.sync(true), and the EVENT_FIRST_SYNC_DATA event then sets isInitData and opens
 * EmployeeLoginActivity in a new task. An upgrade error opens UpgradeActivity, and any other error
 * is shown as a toast.
 */
package com.albefen.lcyg.czb.login.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.activity.UpgradeActivity;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.UpgradeInfo;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.databinding.ActivityCompletePasswordBinding;
import com.albefen.lcyg.fbj.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.login.CaptchaLoginPresenter;

import app.presenter3.SyncPresenter;

import view.AuthView;
import org.aspectj.lang.JoinPoint;

public class CompletePasswordActivity extends BaseActivity<ActivityCompletePasswordBinding>
        implements AuthView {

    /**
     * The phone, code and captchaId come unchanged from the extras set by AdminPhoneLoginActivity
     * and are sent back with the login.
     */
    private String phone;

    private String verifyCode;

    private String captchaId;

    private CaptchaLoginPresenter loginPresenter;

    private SyncPresenter syncPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_password;
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so events still arrive while this screen
        // is stopped in the background.
        EventBus.getDefault().register(this);
        // A missing extra leaves its field null, and it is passed to login as null.
        this.phone = getIntent().getStringExtra("PHONE");
        this.verifyCode = getIntent().getStringExtra("VERIFY_CODE");
        this.captchaId = getIntent().getStringExtra("CAPTCHA_ID");
        this.loginPresenter = new CaptchaLoginPresenter(this, this);
        this.syncPresenter = new SyncPresenter(this, this);
    }

    @Override
    public void onClear() {
        showLoadingDialog();
    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void onLoginSuccess() {
        // As on the phone screen, leaving this screen happens only in onEventMessage, after
        // EVENT_FIRST_SYNC_DATA.
        syncPresenter.sync(true);
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        if (errorCode == ErrorCode.UPGRADE_ERROR) {
            // 1.APP有新版本, 需要跳转到升级页面
            Map<String, Object> others = response.getOthers();
            // UpgradeActivity needs the upgrade info. An empty map or a failed conversion returns
            // with no message.
            if (others == null || others.isEmpty()) {
                return;
            }
            UpgradeInfo upgradeInfo = JsonUtils.fromMap(others, UpgradeInfo.class);
            if (upgradeInfo == null) {
                return;
            }
            ActivityNavigator.startActivityWithExtras(this, UpgradeActivity.class,
                    new String[]{"VERSION"}, new Object[]{upgradeInfo}, false);
        } else {
            // 2.其他错误直接输出
            this.showToast(response.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        if (result.status == EventType.EVENT_FIRST_SYNC_DATA) {
            ConfigPrefs.putValue("isInitData", 1);
            ActivityNavigator.startActivityNewTask(this, EmployeeLoginActivity.class);
        }
    }

    @NoFastClick
    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        // Both fields are trimmed before every check, so " abc123 " and "abc123" count as equal.
        String password = binding.passwordEt.getText().toString().trim();
        String confirmPassword = binding.enterPasswordEt.getText().toString().trim();
        // Checks stop at the first failure: both fields filled, new password at least 6
        // characters, then equality. For example, 12345 fails the length check even when the
        // confirmation matches.
        if (TextUtils.isEmpty(password)) {
            showToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            showToast("请输入确认密码");
            return;
        }
        if (password.length() < 6) {
            showToast("新密码不能小于6位数");
            return;
        }
        if (!confirmPassword.equals(password)) {
            showToast("两次密码不一致");
            return;
        }
        // Only the encrypted password leaves this screen; phone, code and captchaId are the values
        // received from the intent.
        loginPresenter.login(phone, verifyCode, captchaId, CryptoUtils.encrypt(password));
    }

    /**
     * Static helper that takes the activity and an AspectJ JoinPoint and only calls onViewClicked;
     * the JoinPoint is not used.
     */
    static final void onViewClicked_aroundBody0(CompletePasswordActivity activity, JoinPoint joinPoint) {
        activity.onViewClicked();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the activity once it is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
