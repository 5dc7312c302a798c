/*
 * Lists the phone's paired Bluetooth devices that pass a device-class filter, moves any built-in
 * printer to the top, and lets the user connect one as the printer by tapping it. loadDevices
 * builds the rows, and showDevices copies them into the single list the adapter displays; the
 * adapter and its click listener are created on the first call only. The row marked checked is the
 * connected device whose address matches the saved blueToothAddress preference. An EventBus
 * subscription, registered in initData and removed in onDestroy, reloads the list whenever
 * EVENT_BLUETOOTH_CHANGE is posted, and both back paths finish with a result.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.PhoneUtils2;
import com.albefen.lcyg.czb.databinding.ActivitySettingPrintDevicesBinding;
import com.albefen.lcyg.czb.setting.adapter.SettingPrintDevicesAdapter;
import com.albefen.lcyg.fbj.R;

import bluetooth.BluetoothHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model.BluetoothDeviceItem;

public class SettingPrintDevicesActivity extends BaseActivity<ActivitySettingPrintDevicesBinding> {

    private MaterialDialog pairDialog;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never replaced.
     */
    private List<BluetoothDeviceItem> devices = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_print_devices;
    }

    private SettingPrintDevicesAdapter deviceAdapter;

    /**
     * 显示蓝牙设备
     */
    private void showDevices(List<BluetoothDeviceItem> list) {
        // Clearing before addAll replaces all rows. An empty list leaves the adapter showing
        // nothing.
        devices.clear();
        devices.addAll(list);
        // Only the first call creates and binds the adapter. Later calls just refresh it, because
        // it already reads devices.
        if (deviceAdapter == null) {
            deviceAdapter = new SettingPrintDevicesAdapter(this, devices);
            deviceAdapter.bindToRecyclerView(binding.recyclerView);
            deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Tapping the row that is already checked does nothing, so the connected printer
                // is not reconnected.
                if(devices.get(position).isCheck()) return;
                BluetoothHelper.connect(devices.get(position).getBluetoothDevice(), new BluetoothHelper.ConnectCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading(false, "打印机连接中...");
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                        dismissLoading();
                        // Removing the saved address means a later loadDevices marks no row as
                        // checked.
                        ConfigPrefs.remove("blueToothAddress");
                        for (BluetoothDeviceItem item : devices) {
                            item.setCheck(false);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(BluetoothDevice device) {
                        super.onSuccess(device);
                        showToast("打印机连接成功");
                        for (BluetoothDeviceItem item : devices) {
                            item.setCheck(false);
                        }
                        // Exactly one row ends up checked: all rows are cleared first, then the
                        // tapped position is set.
                        devices.get(position).setCheck(true);
                        adapter.notifyDataSetChanged();
                        dismissLoading();
                    }
                });
            });
        } else {
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取蓝牙设备
     */
    private void loadDevices() {
        //获取已配对的蓝牙设备列表
        List<BluetoothDevice> deviceList = new ArrayList<>(BluetoothHelper.getAdapter().getBondedDevices());
        // getBondedDevices returns a set, which is copied into a list so it can be reordered. If
        // there is no built-in printer, the contains check fails and the original order is kept.
        if (deviceList.contains(BluetoothHelper.getBuiltInPrinter()))  {
            //将系统自带的打印机（如果存在）放在列表最前
            deviceList.remove(BluetoothHelper.getBuiltInPrinter());
            deviceList.add(0, BluetoothHelper.getBuiltInPrinter());
        }
        List<BluetoothDeviceItem> items = new ArrayList<>();
        //将获取到的蓝牙设备列表适配到展示的类
        for (BluetoothDevice device : deviceList) {
            int deviceClass = device.getBluetoothClass().getDeviceClass();
            // 只保留打印机类设备（1664）和未分类设备（0）
            if (deviceClass != 1664 && deviceClass != 0) {
                continue;
            }
            BluetoothDeviceItem item = new BluetoothDeviceItem();
            item.setBluetoothDevice(device);
            // Both conditions are needed. A saved address without a live connection leaves the row
            // unchecked.
            if (BluetoothHelper.getConnectedDevice() != null && device.getAddress().equals(ConfigPrefs.getString("blueToothAddress"))) {
                item.setCheck(true);
            } else {
                item.setCheck(false);
            }
            //如果是系统内置的蓝牙设备则使用另外的图标加以区别
            if (BluetoothHelper.getBuiltInPrinter() != null && device.getAddress().equals(BluetoothHelper.getBuiltInPrinter().getAddress())) {
                item.setDeviceType(0);
                item.setDrawableId(0);
                item.setDrawableId(R.drawable.ic_print_local);
            } else {
                item.setDeviceType(1);
                item.setDrawableId(1);
                item.setDrawableId(R.drawable.ic_print_bt);
            }
            items.add(item);
        }
        //没有打印机时提示进入配对页面
        if (BluetoothHelper.isAvailable() && items.size() == 0) {
            // The dialog is built once and reused. If it is already showing, it is dismissed and
            // shown again rather than stacked.
            if (pairDialog == null) {
                pairDialog = new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("当前暂无配对蓝牙设备\n是否前往蓝牙设置页面进行配对？")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> PhoneUtils2.openBluetoothSettings(this))
                        .negativeText("取消")
                        .build();
            }
            if (pairDialog.isShowing()) {
                pairDialog.dismiss();
            }
            pairDialog.show();
        } else if (pairDialog != null) {
            pairDialog.dismiss();
        }
        showDevices(items);
    }

    private void openBluetoothSettings(){
        // Both the toolbar back button and handleBack end here, which finishes with result code
        // 107 instead of a plain finish.
        ActivityNavigator.finishWithResult(this, 107);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // The list is loaded here only when Bluetooth is already on. Otherwise it stays empty
        // until an EVENT_BLUETOOTH_CHANGE event calls loadDevices.
        if (!BluetoothHelper.getAdapter().isEnabled()) {
            new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("当前应用想要打开蓝牙\n是否允许？")
                    .positiveText("允许")
                    .onPositive((dialog, which) -> BluetoothHelper.getAdapter().enable())
                    .negativeText("拒绝")
                    .build()
                    .show();
        } else {
            loadDevices();
        }
    }

    @Override
    protected void init() {
        binding.toolbar.setBackBtnClick(v -> openBluetoothSettings());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initData, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, where loadDevices can safely touch the dialog and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType type) {
        if (type == EventType.EVENT_BLUETOOTH_CHANGE) {
            loadDevices();
        }
    }

    @Override
    public void handleBack() {
        openBluetoothSettings();
    }
}
