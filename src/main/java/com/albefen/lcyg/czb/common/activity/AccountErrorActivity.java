/*
 * Shows a warning that the account information is no longer valid and, once it is confirmed, sends
 * the user to employee login as the root of a new task. The dialog cannot be cancelled. The key
 * and back overrides do nothing, so the confirm button is the only way to move on.
 */
package com.albefen.lcyg.czb.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.UpgradeInfo;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.StatusBarUtil;
import com.albefen.lcyg.czb.login.activity.EmployeeLoginActivity;
import com.albefen.lcyg.fbj.R;

import config.AppConfig;

public class AccountErrorActivity extends BaseActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The dialog is built in initData and marked non-cancelable, so tapping outside it or
        // pressing back does not dismiss it.
        new MaterialDialog.Builder(this)
                .title("警告")
                .content("账号信息已失效 请重新登录")
                .positiveText("确定")
                .onPositive((dialog, which) -> goToEmployeeLogin())
                .cancelable(false)
                .build()
                .show();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setTranslucentStatus(this, 0);
    }

    public void goToEmployeeLogin() {
        // The re-login flag is set before the login screen starts.
        AppConfig.needReLogin = true;
        Intent intent = new Intent(this, EmployeeLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing back stack, including this
        // activity, so the login screen becomes the only entry.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Any "VERSION" upgrade info this activity received is forwarded under the same key; if
        // none was passed, the login intent carries no such extra.
        UpgradeInfo upgradeInfo = (UpgradeInfo) getIntent().getSerializableExtra("VERSION");
        if (upgradeInfo != null) {
            intent.putExtra("VERSION", upgradeInfo);
        }
        startActivity(intent);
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
        // Every key returns false without reaching the default handling in super.
        return false;
    }

    @Override
    public void handleBack() {

    }
}
