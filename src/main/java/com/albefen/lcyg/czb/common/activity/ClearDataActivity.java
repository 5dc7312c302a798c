/*
 * Clears local app data as soon as it starts, then shows a non-cancelable notice that the account
 * has been cleared. Confirming the notice asks LogoutPresenter to log out and opens phone-number
 * admin login in a new task. The activity implements AdminLoginListener, so the presenter can show
 * and hide its loading dialog through onClear and onRefresh.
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

public class ClearDataActivity extends BaseActivity implements AdminLoginListener {

    @Override
    public void onLogoutState(boolean loadVisible) {

    }

    @Override
    public void onRefresh() {
        // onRefresh hides the loading dialog that onClear shows.
        dismissLoading();
    }

    @Override
    public void onClear() {
        showLoadingDialog();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Data is cleared before the dialog appears, so it is wiped even if the user never taps
        // confirm.
        CommonUtils.clearAppData();
        new MaterialDialog.Builder(this)
                .title("警告")
                .content("账号已清空 请重新登录")
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    // The activity is passed as both constructor arguments, so presenter callbacks
                    // land on this activity's listener methods.
                    LogoutPresenter logoutPresenter = new LogoutPresenter(this, this);
                    logoutPresenter.requestLogout(false);
                    // Navigation starts right after the logout request is made, without waiting
                    // for its result.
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
        // The re-login flag is set before the admin login task starts.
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
        return false;
    }

    @Override
    public void handleBack() {

    }
}
