/*
 * Offers to reconnect a Bluetooth printer that has disconnected. The printer is the "DEVICE" extra
 * of the launching intent. On confirm it calls BluetoothHelper.connect and reports the result as a
 * toast. The activity finishes whenever the dialog is dismissed, and the dialog itself cannot be
 * cancelled.
 */
package com.albefen.lcyg.czb.common.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.StatusBarUtil;
import com.albefen.lcyg.fbj.R;

import bluetooth.BluetoothHelper;

public class BluetoothStatusActivity extends BaseActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("蓝牙打印机已断开\n是否重连？")
                .positiveText("确定")
                .onPositive((dialog, which) ->
                        BluetoothHelper.connect(getIntent().getParcelableExtra("DEVICE"), new BluetoothHelper.ConnectCallback() {
                            @Override
                            public void onSuccess(BluetoothDevice device) {
                                super.onSuccess(device);
                                // On success the toast names the connected device.
                                showToast("已连接打印机" + device.getName());
                            }

                            @Override
                            public void onFailure(String msg) {
                                // On failure the helper's message is shown as it stands.
                                showToast(msg);
                            }
                        }))
                .negativeText("取消")
                .dismissListener(dialog -> finish())
                .cancelable(false)
                .build()
                .show();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setTranslucentStatus(this, 0);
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
        // Every key returns false without calling super, so back handling is left to the dialog
        // buttons.
        return false;
    }

    @Override
    public void handleBack() {

    }
}
