/*
 * Clears local app data on start and tells the user the account has signed out. Confirming the
 * dialog requests logout through LogoutPresenter and then opens phone-number admin login in a new
 * task. The AdminLoginListener methods tie the presenter's loading state to this activity's
 * loading dialog.
 */
package com.albefen.lcyg.czb.common.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.StatusBarUtil;
import com.albefen.lcyg.czb.login.activity.AdminPhoneLoginActivity;
import com.albefen.lcyg.fbj.R;

import config.AppConfig;

import app.presenter3.LogoutPresenter;

import callback.AdminLoginListener;

public class NoAccountActivity extends BaseActivity implements AdminLoginListener {

    @Override
    public void onLogoutState(boolean loadVisible) {

    }

    @Override
    public void onRefresh() {
        // Hides the loading dialog that onClear opened.
        dismissLoading();
    }

    @Override
    public void onClear() {
        showLoadingDialog();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // App data is wiped before the dialog is shown, whatever the user does next.
        CommonUtils.clearAppData();
        new MaterialDialog.Builder(this)
                .title("警告")
                .content("账号已退出")
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    // This activity serves as both presenter arguments, so its onClear and
                    // onRefresh receive the logout progress.
                    LogoutPresenter logoutPresenter = new LogoutPresenter(this, this);
                    logoutPresenter.requestLogout(false);
                    // The login screen opens right after the logout request, without waiting for
                    // its result.
                    goToAdminLogin();
                })
                .cancelable(false)
                .build()
                .show();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setTranslucentStatus(this, 0);
    }

    public void goToAdminLogin() {
        // The re-login flag is set before the admin login screen is started as a new task.
        AppConfig.needReLogin = true;
        //跳转到手机号登录页面
        ActivityNavigator.startActivityNewTask(this, AdminPhoneLoginActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void init() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false without calling super.
        return false;
    }

    @Override
    public void handleBack() {

    }
}
