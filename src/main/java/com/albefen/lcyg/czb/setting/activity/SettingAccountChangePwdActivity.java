/*
 * Changes the account password. validateForm checks the three fields, then onViewClicked encrypts
 * the old and new values with CryptoUtils and passes only those to PasswordPresenter. The old
 * password is not compared locally on this screen; its encrypted form is simply sent along.
 * reload, the ReloadView callback, confirms with a toast and closes the screen. onClear and
 * onRefresh show and hide the loading dialog.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.databinding.ActivitySettingAccountChangePwdBinding;
import com.albefen.lcyg.fbj.R;

import app.tenant.PasswordPresenter;

import org.aspectj.lang.JoinPoint;
import tenantview.ReloadView;

/**
 * 更改密码
 */
public class SettingAccountChangePwdActivity extends
        BaseActivity<ActivitySettingAccountChangePwdBinding> implements ReloadView {

    private PasswordPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_account_change_pwd;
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
        presenter = new PasswordPresenter(this, this);
    }

    /**
     * Runs six checks in order and returns false at the first problem: old present, new present,
     * new different from old, new at least 6 characters after trimming, confirmation present,
     * confirmation equal to new. For example, old "123456" with new "abc12" passes the difference
     * check but fails on length 5. A confirmation mismatch shows a toast but does not move focus.
     */
    private boolean validateForm() {
        String oldPassword = binding.accountOldPwdInput.getText().toString().trim();
        String newPassword = binding.accountNewPwdInput.getText().toString().trim();
        String rePassword = binding.accountRenewPwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("原密码不能为空");
            binding.accountOldPwdInput.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(newPassword)) {
            showToast("新密码不能为空");
            binding.accountNewPwdInput.requestFocus();
            return false;
        }
        if (newPassword.equals(oldPassword)) {
            showToast("新密码不能和旧密码相同");
            binding.accountNewPwdInput.requestFocus();
            return false;
        }
        if (newPassword.length() < 6) {
            showToast("新密码不能小于6位数");
            binding.accountNewPwdInput.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(rePassword)) {
            showToast("确认密码不能为空");
            binding.accountRenewPwdInput.requestFocus();
            return false;
        }
        if (!newPassword.equals(rePassword)) {
            showToast("两次密码输入不一致");
            return false;
        }
        return true;
    }

    /**
     * The fields are read and trimmed again after validation, and only their encrypted forms reach
     * the presenter.
     */
    @OnClick(R.id.submit_btn)
    public void onViewClicked(View view) {
        if (validateForm()) {
            String oldPassword = binding.accountOldPwdInput.getText().toString().trim();
            String newPassword = binding.accountNewPwdInput.getText().toString().trim();
            presenter.changePassword(CryptoUtils.encrypt(oldPassword), CryptoUtils.encrypt(newPassword));
        }
    }

    /**
     * Forwards to the given activity's onViewClicked; the join point argument is not used.
     */
    static final void onViewClicked_aroundBody0(SettingAccountChangePwdActivity activity, View view, JoinPoint point) {
        activity.onViewClicked(view);
    }

    /**
     * On success, shows a toast and finishes the screen without setting a result.
     */
    @Override
    public void reload() {
        showToast("密码修改成功");
        finish();
    }
}
